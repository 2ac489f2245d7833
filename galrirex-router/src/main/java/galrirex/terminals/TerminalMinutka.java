package galrirex.terminals;

/** Terminal that Router creates for type 4, run as a classical terminal. */
public class TerminalMinutka extends TerminalClassical {

    public TerminalMinutka(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID, int id, int ra, String vol, boolean orderType) {
        super(adr, type, hasTerminalGraphicalDisplay, placeID, 0, id, ra, vol, BASIC_CONFIGURATION);
    }
}
