package galrirex.terminals;

/** Terminal that Router creates for type 1050, run as a classical terminal. */
public class TerminalOrbisPristupAreal extends TerminalClassical {

    public TerminalOrbisPristupAreal(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID, int impliciteWeek, int id, int ra,
            String vol) {
        super(adr, type, hasTerminalGraphicalDisplay, placeID, impliciteWeek, id, ra, vol, BASIC_CONFIGURATION);
    }
}
