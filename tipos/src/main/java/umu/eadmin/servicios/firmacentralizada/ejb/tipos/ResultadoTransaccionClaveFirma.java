package umu.eadmin.servicios.firmacentralizada.ejb.tipos;

import java.io.Serializable;

/**
 * Result of a ClaveFirma signing transaction. codigoResultado is meant to hold one of the
 * constants below.
 */
public class ResultadoTransaccionClaveFirma implements Serializable {
  /**
   * Changing this value makes instances serialized with the current value fail to deserialize,
   * with InvalidClassException.
   */
  private static final long serialVersionUID = -7294270961008521483L;

  //Constantes con los posibles resultados.
  public static int EXITO = 0;
  public static int ERROR = 1;
  public static int CANCELADA_USUARIO = 2;
  public static int USUARIO_NO_REGISTRADO = 3;
  
  
  //Propiedades...
  private int codigoResultado;
  /**
   * No constructor sets this, so it stays null until setDescripcionResultadoGlobal is called.
   * pidDocumento likewise stays null unless the String constructor is used.
   */
  private String descripcionResultadoGlobal;
  private int codigoErrorPasarelaClaveFirma;
  private String pidDocumento;
  private byte[] documentoFirmado;
  
	/**
	 * Constructor por defecto de la clase ResultadoTransaccionClaveFirma.
	 */
	public ResultadoTransaccionClaveFirma() {
	}
	
	/**
	 * Constructor de la clase ResultadoTransaccionClaveFirma con los siguientes argumentos:
	 *  
	 * @param resultado
	 * @param firmado
	 * @param codigoErrorPasarelaClaveFirma
	 */
	public ResultadoTransaccionClaveFirma(int resultado, byte[] firmado, int codigoErrorPasarelaClaveFirma) {
		super();
		this.codigoResultado = resultado;
		this.documentoFirmado = firmado;
		this.codigoErrorPasarelaClaveFirma = codigoErrorPasarelaClaveFirma;
	}
  
	/**
	 * Constructor de la clase ResultadoTransaccionClaveFirma con los siguientes argumentos:
	 *  
	 * @param resultado
	 * @param firmado
	 */
	public ResultadoTransaccionClaveFirma(int resultado, byte[] firmado) {
		super();
		this.codigoResultado = resultado;
		this.documentoFirmado = firmado;
		// Zero is also the default for an int field. The no-argument constructor likewise leaves
		// codigoResultado at 0, which equals EXITO, until it is set.
		this.codigoErrorPasarelaClaveFirma = 0;
	}
	
	/**
	 * Constructor de la clase ResultadoTransaccionClaveFirma con los siguientes argumentos:
	 *  
	 * @param resultado
	 * @param firmado
	 * @param pidDocumento
	 */
	public ResultadoTransaccionClaveFirma(int resultado, byte[] firmado, String pidDocumento) {
		super();
		this.codigoResultado = resultado;
		this.documentoFirmado = firmado;
		this.codigoErrorPasarelaClaveFirma = 0;
		this.pidDocumento = pidDocumento;
	}

  /**
   * Devuelve el valor del atributo 'pidDocumento' 
   */
  public String getPidDocumento() {
  	return this.pidDocumento;
  }

  /**
   * Establece el valor del atributo 'pidDocumento' 
   *
   * @param pidDocumento Un valor para el atributo 'pidDocumento'.
   */
  public void setPidDocumento(String pidDocumento) {
  	this.pidDocumento = pidDocumento;
  }
	
  /**
   * Devuelve el valor del atributo 'codigoResultado' 
   */
  public int getCodigoResultado() {
  	return this.codigoResultado;
  }

  /**
   * Establece el valor del atributo 'codigoResultado' 
   *
   * @param codigoResultado Un valor para el atributo 'codigoResultado'.
   */
  public void setCodigoResultado(int codigoResultado) {
  	this.codigoResultado = codigoResultado;
  }

  /**
   * Devuelve el valor del atributo 'documentoFirmado' 
   */
  public byte[] getDocumentoFirmado() {
  	// Returns the stored array itself, so changes the caller makes show up in this object.
  	// setDocumentoFirmado also keeps the caller's reference rather than a copy.
  	return this.documentoFirmado;
  }

  /**
   * Establece el valor del atributo 'documentoFirmado' 
   *
   * @param documentoFirmado Un valor para el atributo 'documentoFirmado'.
   */
  public void setDocumentoFirmado(byte[] documentoFirmado) {
  	this.documentoFirmado = documentoFirmado;
  }
  
  /**
   * Devuelve el valor del atributo 'descripcionResultadoGlobal' 
   */
  public String getDescripcionResultadoGlobal() {
  	return this.descripcionResultadoGlobal;
  }

  /**
   * Establece el valor del atributo 'descripcionResultadoGlobal' 
   *
   * @param descripcionResultadoGlobal Un valor para el atributo 'descripcionResultadoGlobal'.
   */
  public void setDescripcionResultadoGlobal(String descripcionResultadoGlobal) {
  	this.descripcionResultadoGlobal = descripcionResultadoGlobal;
  }

  /**
   * Devuelve el valor del atributo 'codigoErrorPasarelaClaveFirma' 
   */
  public int getCodigoErrorPasarelaClaveFirma() {
  	return this.codigoErrorPasarelaClaveFirma;
  }

  /**
   * Establece el valor del atributo 'codigoErrorPasarelaClaveFirma' 
   *
   * @param codigoErrorPasarelaClaveFirma Un valor para el atributo 'codigoErrorPasarelaClaveFirma'.
   */
  public void setCodigoErrorPasarelaClaveFirma(int codigoErrorPasarelaClaveFirma) {
  	this.codigoErrorPasarelaClaveFirma = codigoErrorPasarelaClaveFirma;
  }
  
  
}
