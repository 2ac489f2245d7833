package galrirex.terminals;

/** Terminal that Router creates for type 24, run as a classical terminal. */
public class TerminalClassicalBonap extends TerminalClassical {

    public TerminalClassicalBonap(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID, int impliciteWeek, int id, int ra, String vol,
            String configuration) {
        super(adr, type, hasTerminalGraphicalDisplay, placeID, impliciteWeek, id, ra, vol, configuration);
    }
}
