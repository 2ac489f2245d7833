package galrirex.terminals;

/** Terminal that Router creates for type 0: holds a place on the bus and answers no frame. */
public class TerminalFake extends TerminalClassical {

    public TerminalFake() {
        super(0, 0, false, 0, 0, 0, 20, "-1", "");
    }

    @Override
    public int doAction(byte[] commandBytes) {
        return 0;
    }
}
