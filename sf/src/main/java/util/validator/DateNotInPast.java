/*
 * JSF validator that accepts a Date falling today or later. Otherwise it throws a
 * ValidatorException whose message is looked up by id, with the fixed text as fallback.
 */
package util.validator;

import java.util.Date;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import util.message.CleverMessageFactory;

public class DateNotInPast implements Validator {
	// Class Vars
	public static final String INVALID_MSG_ID  = "validation_dateNotInPast";
	public static final String INVALID_MSG_TXT = "Given Date is in the past";
	
	public void validate( FacesContext context, UIComponent component, Object value )
		throws ValidatorException {
		if( context == null || component == null ) {
			throw new NullPointerException();
		}

		// A null value is not an instance of Date, so it ends here with ClassCastException.
		if( !( value instanceof Date ) ) {
			throw new ClassCastException();
		}
		
		Date d = (Date) value;
		
		// Truncates now to local midnight: the setters clear hours, minutes and seconds, and the
		// division drops leftover milliseconds, so 14:37:12.345 becomes 00:00:00.000 and any time
		// today passes.
		Date today = new Date();
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);
		today.setTime(today.getTime() / 1000 * 1000);
		
		if( d != null && !d.before( today ) )
			return;
		
		throw new ValidatorException( CleverMessageFactory.getMessage(
			DateNotInPast.INVALID_MSG_ID, DateNotInPast.INVALID_MSG_TXT ) );
	}
}
