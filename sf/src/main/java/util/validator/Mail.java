/*
 * JSF validator that rejects a String value with no '@'. On rejection it marks the UIInput invalid
 * and throws a ValidatorException carrying the looked-up or default message. Otherwise it marks
 * the input valid. Components that are not inputs are skipped unchanged.
 */
package util.validator;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import util.message.CleverMessageFactory;

public class Mail implements Validator {
	// Class Vars
	public static final String INVALID_MSG_ID  = "validation_email";
	public static final String INVALID_MSG_TXT = "Invalid emailadress: missing '@'";
	
	public void validate( FacesContext context, UIComponent component, Object value )
		throws ValidatorException {
		// Check inputs
		if( context == null || component == null ) {
			throw new NullPointerException();
		}
		
		// Only input components are validated
		if( !(component instanceof UIInput) ) {
			return;
		}
		
		// The cast expects a String, and any other type throws ClassCastException here.
		String email = (String) value;
		// Only the presence of '@' is checked, so "a@" passes.
		if( email.indexOf( '@' ) == -1 ) {
			((UIInput)component).setValid(false);
			// The component is flagged invalid before this exception leaves, so its valid state
			// already matches the failure.
			throw new ValidatorException( CleverMessageFactory.getMessage(
				Mail.INVALID_MSG_ID, Mail.INVALID_MSG_TXT ) );
		}
		
		((UIInput)component).setValid(true);
	}
}
