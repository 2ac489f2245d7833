/*
 * Pins the exact outputs of StringConvertor, Display and TerminalData, including odd padding,
 * overlong text, out-of-range numbers and clearing.
 */
package galrirex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import galrirex.termutils.Display;
import galrirex.termutils.TerminalData;
import galrirex.util.StringConvertor;

/** The rules of the helpers the terminals' display rests on. */
class DisplayHelpersTest {

    @Test
    void stringConvertorPadsCutsAndTranscribes() {
        assertEquals("       ab       ", StringConvertor.addWhiteSpacesTo16("ab"));
        // When the spare space is odd, centering puts the extra space on the right: "abc" gets 7
        // spaces before it and 6 after.
        assertEquals("       abc      ", StringConvertor.addWhiteSpacesTo16("abc"));
        // Text over 16 characters keeps its first 15 characters plus its last one, so these 18
        // characters become "Dvorakova Zofie.".
        assertEquals("Dvorakova Zofie.", StringConvertor.addWhiteSpacesTo16("Dvorakova Zofie K."));
        assertEquals("Dvorakova Eva", StringConvertor.internationalToEnglish("Dvořáková Eva"));
        assertEquals("0aff", StringConvertor.toHexString(new byte[] {0x0a, (byte) 0xff}));
        assertEquals("0007", StringConvertor.addZerosToFourChars("7"));
        // A number with more than four digits is capped at 9999 rather than cut.
        assertEquals("9999", StringConvertor.addZerosToFourChars("12345"));
    }

    @Test
    void displayKeepsSlotNumbersAndFinalizesForTheDevice() throws Exception {
        Display display = new Display();
        display.setEXPosition("Řada", 3);
        display.setEXPosition("last", 9);
        assertEquals("3Řada", display.getEXPosition(3));
        // A finalized slot is its number, then its text with Ř as the single byte 0xd8, then 0x04.
        assertArrayEquals(new byte[] {'3', (byte) 0xd8, 'a', 'd', 'a', 0x04}, display.getFinalizedEXPosition(3));
        display.nullDisplay();
        assertNull(display.getEXPosition(3));
        // Clearing emptied slot 3 but left slot 9 in place.
        assertEquals("9last", display.getEXPosition(9));
        assertEquals(9, display.getDisplaySize());
    }

    @Test
    void terminalDataNamesDaysAndVariants() {
        assertEquals("Pondeli", TerminalData.getWeekDayName(1));
        assertEquals("Nedele", TerminalData.getWeekDayName(7));
        // Day 8 here, and variant -1 below, give fixed fallback texts instead of failing.
        assertEquals("Chyba", TerminalData.getWeekDayName(8));
        assertEquals("Zvolte variantu", TerminalData.getVariantName(0));
        assertEquals("Vecere", TerminalData.getVariantName(3));
        assertEquals("Spatne tlacitko", TerminalData.getVariantName(-1));
    }
}
