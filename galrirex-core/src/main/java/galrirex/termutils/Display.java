/*
 * Holds ten display strings plus clear and logout flags; entries are stored with their index
 * prefixed and are read back either as text or as Windows-1250 bytes ending in 0x04.
 */
package galrirex.termutils;

import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Display {

    private int displaySize = 10;
    private boolean clear;
    private boolean logout;
    private String[] displayValues = new String[displaySize];

    public void nullDisplay() {
        // The loop stops before the last index, so slots 0 to 8 are nulled and slot 9 is kept.
        for (int i = 0; i < displayValues.length - 1; i++) {
            displayValues[i] = null;
        }
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }

    public boolean getLogout() {
        return this.logout;
    }

    public void setClear(boolean clear) {
        this.clear = clear;
    }

    public boolean getClear() {
        return this.clear;
    }

    public String getEXPosition(int x) {
        return displayValues[x];
    }

    public void setEXPosition(String Ex, int x) {
        // The index is prefixed as decimal text, so setting "ABC" at 3 stores "3ABC".
        this.displayValues[x] = x + Ex;
    }

    public byte[] getFinalizedEXPosition(int x) {
        try {
            // A null slot throws NullPointerException here; if the charset is unsupported, the
            // error is logged and null is returned.
            return finalizeByteArray(
                    displayValues[x].getBytes("Windows-1250"));
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(Display.class.getName()).log(Level.SEVERE, null,
                                                          ex);
        }
        return null;
    }

    /** Appends the 0x04 terminator byte to the given array. */
    public byte[] finalizeByteArray(byte[] byteArray) {
        byte[] trailer = {0x04};
        byte[] result = new byte[byteArray.length + 1];
        try {
            System.arraycopy(byteArray, 0, result, 0, byteArray.length);
            System.arraycopy(trailer, 0, result, byteArray.length,
                             trailer.length);
            return result;
        } finally {
            // Only the local references are cleared; the array returned above was already
            // evaluated and is unaffected.
            result = null;
            trailer = null;
        }
    }

    public int getDisplaySize() {
        return this.displaySize - 1;
    }
}
