package galrirex.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.HexFormat;
import java.util.List;

import galrirex.terminals.TerminalCommonInterface;
import galrirex.termutils.Display;

/**
 * Stand-in for the terminal bus, a device: reads one frame a line, the terminal's address and the
 * frame's bytes in hex ("5 02 0b"), hands the bytes to that terminal's doAction and prints each
 * line its display then shows, decoded from the bytes the device would receive.
 */
public class TerminalBus {

    private final List<TerminalCommonInterface> terminals;

    public TerminalBus(List<TerminalCommonInterface> terminals) {
        this.terminals = terminals;
    }

    public void run(BufferedReader in, PrintStream out) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] frame = line.trim().split("\\s+", 2);
            TerminalCommonInterface terminal = null;
            byte[] bytes = null;
            try {
                if (frame.length == 2) {
                    terminal = find(Integer.parseInt(frame[0]));
                    bytes = HexFormat.of().parseHex(frame[1].replaceAll("\\s", ""));
                }
            } catch (IllegalArgumentException e) {
                // an address or bytes that can't be read
                terminal = null;
            }
            if (terminal == null) {
                out.println("? " + line);
                continue;
            }
            terminal.doAction(bytes);
            Display display = terminal.getDisplay();
            for (int i = 0; i <= display.getDisplaySize(); i++) {
                if (display.getEXPosition(i) != null) {
                    byte[] sent = display.getFinalizedEXPosition(i);
                    out.println(frame[0] + " | " + new String(sent, 0, sent.length - 1, Charset.forName("Windows-1250")));
                }
            }
        }
    }

    private TerminalCommonInterface find(int adress) {
        for (TerminalCommonInterface terminal : terminals) {
            if (terminal.getAdress() == adress) {
                return terminal;
            }
        }
        return null;
    }
}
