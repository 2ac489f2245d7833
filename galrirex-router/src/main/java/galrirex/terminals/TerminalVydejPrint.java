package galrirex.terminals;

/** Terminal that Router creates for type 11, run as a classical terminal. */
public class TerminalVydejPrint extends TerminalClassical {

    public TerminalVydejPrint(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID, int id, int ra, String vol) {
        super(adr, type, hasTerminalGraphicalDisplay, placeID, 0, id, ra, vol, BASIC_CONFIGURATION);
    }
}
