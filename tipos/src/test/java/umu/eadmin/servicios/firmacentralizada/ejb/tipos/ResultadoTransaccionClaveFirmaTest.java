/*
 * Checks that a successful signing result, built with a result code, signed bytes and a document
 * id plus a global description, comes back with every one of these values intact after Java
 * serialization into an in-memory byte array and back.
 */
package umu.eadmin.servicios.firmacentralizada.ejb.tipos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class ResultadoTransaccionClaveFirmaTest {

    @Test
    void signedResultSurvivesSerialization() throws Exception {
        ResultadoTransaccionClaveFirma sent = new ResultadoTransaccionClaveFirma(
                ResultadoTransaccionClaveFirma.EXITO, new byte[] {1, 2, 3}, "pid-7");
        sent.setDescripcionResultadoGlobal("firmado");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try block closes the output stream before toByteArray is read, so any buffered
        // object data is flushed into the array first.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(sent);
        }
        ResultadoTransaccionClaveFirma got;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            got = (ResultadoTransaccionClaveFirma) in.readObject();
        }

        assertEquals(ResultadoTransaccionClaveFirma.EXITO, got.getCodigoResultado());
        assertArrayEquals(new byte[] {1, 2, 3}, got.getDocumentoFirmado());
        assertEquals("pid-7", got.getPidDocumento());
        // The gateway error code is never set in this test, so 0 is expected after the round trip.
        assertEquals(0, got.getCodigoErrorPasarelaClaveFirma());
        assertEquals("firmado", got.getDescripcionResultadoGlobal());
    }
}
