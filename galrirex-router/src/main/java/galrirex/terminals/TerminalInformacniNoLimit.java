package galrirex.terminals;

/** Terminal that Router creates for type 31, run as a classical terminal. */
public class TerminalInformacniNoLimit extends TerminalClassical {

    public TerminalInformacniNoLimit(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID, int id, int ra, String vol) {
        super(adr, type, hasTerminalGraphicalDisplay, placeID, 0, id, ra, vol, BASIC_CONFIGURATION);
    }
}
