package example.person;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

public class PersonSalutationConverter implements Converter
{
	// der String wird in ein Objekt umgewandelt
	public Object getAsObject(FacesContext context, UIComponent component, String value)

	{
		// Any other text gives null. A null value throws NullPointerException.
		if (value.equals("Frau"))
			return new Boolean(false);
		if (value.equals("Herr"))
			return new Boolean(true);
		return null;
	}

	// das Objekt wird in einen String umgewandelt, z.B. zu Ausgabezwecken
	public String getAsString(FacesContext context, UIComponent component, Object value)
	{
		// Any value that is not a Boolean, null included, yields a fixed error text instead of an
		// exception.
		if (value instanceof Boolean)
		{
			Boolean isMale = (Boolean) value;// Cast von Object auf Boolean
			if (isMale.booleanValue())// Boolean wird explizit in boolean umgewandelt
				return "Herr";
			return "Frau";
		}
		else
			return "Konverter ERROR - kein Boolean übergeben";
	}
}
