/*
 * Adds weekday rules and extra button mappings on top of TerminalClassical. Before an order is
 * deleted, a user whose special rule equals SPEC_VIKENDARI gets init called with five flags,
 * chosen from the weekday of the given Calendar and, on some days, from chodSymbol entries; the
 * superclass deletion then runs. After the superclass decodes a button, codes 2a to 2f are
 * remapped, and 2e alternates between two settings using the inherited numberOfButtonTouched.
 */
package galrirex.terminals;

import java.util.Calendar;

import galrirex.termutils.TerminalData;

/**
 * Classical terminal created for type code 25 in Router. It limits order deletion by weekday for
 * users with special rule 10 (SPEC_VIKENDARI), and maps buttons 2a to 2f to codes 31 to 36.
 */
public class TerminalClassicalSpecial extends TerminalClassical implements TerminalCommonInterface {
    
    /**
     * Passes all arguments straight to TerminalClassical. Router fills impliciteWeek from the
     * row's Mode column.
     */
    public TerminalClassicalSpecial(
            int adr, int type, 
            boolean hasTerminalGraphicalDisplay, 
            int placeID, int impliciteWeek, int id, int ra, String vol,
            String configuration){
            super(adr, type, hasTerminalGraphicalDisplay, placeID, impliciteWeek, id, ra, vol, configuration);
        
    }
    
    /**
     * Other users skip init and only the superclass runs. A SPEC_VIKENDARI user gets exactly one
     * init call before the superclass deletion. Friday checks chodSymbol row 2 first and row 4
     * only when row 2 is not "true". Weekends, and days whose check fails, get all five flags
     * "false". Example: a Friday with chodSymbol[2][1] = "TRUE" takes the first Friday branch,
     * because equalsIgnoreCase ignores case.
     */
    @Override
    protected int deleteOrder(int result, int interval, Calendar cal){
        if(super.getUser().getSpecialniPravidlo() == TerminalData.SPEC_VIKENDARI){
            // Calling equalsIgnoreCase on the literal does not throw when the chodSymbol entry is
            // null; such an entry counts as not true.
            if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && "true".equalsIgnoreCase(chodSymbol[0][1])){
                init("true", "true", "false", "false", "false");
            }
            else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY){
                init("false", "false", "false", "false", "false");
            }
            else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY && "true".equalsIgnoreCase(chodSymbol[4][1])){
                init("false", "false", "false", "true", "true");
            }
            else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY){
                init("false", "false", "false", "false", "false");
            }
            else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && "true".equalsIgnoreCase(chodSymbol[2][1])){
                init("false", "false", "true", "true", "true");
            }
            else if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY && "true".equalsIgnoreCase(chodSymbol[4][1])){
                init("false", "false", "false", "false", "true");
            }
            else{
                init("false", "false", "false", "false", "false");
            }
        }
        return super.deleteOrder(result, interval, cal);
    }
    
    /**
     * Adds nothing to the superclass check and only delegates.
     */
    @Override   	
    protected int checkOrder(int result, int interval, Calendar cal) {
        return super.checkOrder(result, interval, cal);
    }
    
    
    /**
     * The superclass decode runs first, so these branches overwrite whatever it set for 2a to 2f;
     * any other button keeps the superclass result. Matching ignores case, so "2A" behaves like
     * "2a".
     */
    @Override
    protected void decodeLastButtonTouched(String lastButtonTouched) {
        super.decodeLastButtonTouched(lastButtonTouched);
        if (lastButtonTouched.equalsIgnoreCase("2a")) {
            setLastButtonTouched(31);
            init("true", "true", "true", "true", "true");
            setTempDisplayText("Vse");
        } else if (lastButtonTouched.equalsIgnoreCase("2b")) {
            setLastButtonTouched(32);
            init("true", "false", "false", "false", "false");
            setTempDisplayText("Snidane");
        } else if (lastButtonTouched.equalsIgnoreCase("2c")) {
            setLastButtonTouched(33);
            init("false", "false", "true", "false", "false");
            setTempDisplayText("Obedy");
        } else if (lastButtonTouched.equalsIgnoreCase("2d")) {
            setLastButtonTouched(34);
            init("false", "false", "false", "false", "true");
            setTempDisplayText("Vecere");
        } else if (lastButtonTouched.equalsIgnoreCase("2e")) {
            // repeated press toggles between snacks and desserts
            if(getLastButtonTouched() == 35 && numberOfButtonTouched == 1){
                // Reads the code as it stands after the superclass decode. When it is 35 and the
                // counter is 1, this branch sets the counter to 0; otherwise the else branch sets
                // it to 1. So while the code stays 35 between presses, presses alternate Svaciny,
                // Zakusky, Svaciny.
                init("false", "false", "false", "true", "false");
                setTempDisplayText("Zakusky");
                numberOfButtonTouched = 0;
            }
            else{
                init("false", "true", "false", "false", "false");
                setTempDisplayText("Svaciny");
                numberOfButtonTouched = 1;
            }
            // Set after the toggle check so that the check sees the code from before this press.
            setLastButtonTouched(35);
        } else if (lastButtonTouched.equalsIgnoreCase("2f")) {
            // Only changes the code to 36; flags and display text stay as the superclass left
            // them.
            setLastButtonTouched(36);
        }
    }
}
