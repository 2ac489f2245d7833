/*
 * Builds a FacesMessage by looking up an id, with optional arguments, through the JSF
 * implementation's MessageFactory. If the lookup fails, it uses the given text as both summary and
 * detail. The shorter overloads only package their arguments.
 */
package util.message;

import com.sun.faces.util.MessageFactory;

import javax.faces.application.FacesMessage;

public class CleverMessageFactory {
	public static FacesMessage getMessage( String id, String msg ) {
		Object[] arguments = null;
		return CleverMessageFactory.getMessage( id, arguments, msg );
	}
	
	public static FacesMessage getMessage( String id, String arg, String msg ) {
		Object[] arguments = new Object[] { arg };
		return CleverMessageFactory.getMessage( id, arguments, msg );
	}
	
	public static FacesMessage getMessage( String id, Object[] arguments, String msg) {
		FacesMessage fm = MessageFactory.getMessage( id, arguments );
		
		// A message found without a detail is treated like a missing one and replaced.
		if( fm == null || fm.getDetail() == null ) {
			fm = new FacesMessage( msg, msg );
		}
		
		return fm;
	}
}
