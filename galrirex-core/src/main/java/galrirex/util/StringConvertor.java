/*
 * Static helpers that fit strings to fixed widths by zero, space or centered padding with
 * truncation, plus character remapping and lowercase hex encoding of byte arrays.
 */
package galrirex.util;

public class StringConvertor {

    public static String addZerosToFourChars(String addableString) {
        return addZeros(addableString,4);
    }
    
    /**
     * Input longer than length is replaced by length nines, so ("12345", 4) gives "9999"; shorter
     * input is left-padded with zeros, so ("7", 4) gives "0007". A null input throws
     * NullPointerException.
     */
    public static String addZeros(String addableString,int length) {
        try {
            if (addableString.length() > length) {
                addableString = "";
                for (int i = 0; i < length; i++) {
                    addableString = "9" + addableString;
                }
            }
            for (int i = addableString.length(); i < length;
                    i++) {
                addableString = "0" + addableString;
            }
            return addableString;
        } finally {
            addableString = null;
        }
    }

    public static String addKredit(String addableString) {
        try {
            // Keeps the first five characters, then left-pads with spaces to five: "123456" gives
            // "12345" and "12.5" gives " 12.5".
            if (addableString.length() > 5) {
                addableString = addableString.substring(0, 5);
            }
            for (int i = addableString.length(); i < 5;
                    i++) {
                addableString = " " + addableString;
            }
            return addableString;
        } finally {
            addableString = null;
        }

    }

    public static String addZerosTo2(String addableString) {
        return addSpecifiedChars(addableString, 2, "0");
    }

    public static String addWhiteSpacesTo14(String addableString) {
        return addSpecifiedChars(addableString, 14, " ");
    }

    public static String addWhiteSpacesTo16(String addableString) {
        return addSpecifiedChars(addableString, 16, " ");
    }

    /** Pads on both sides alternately (centering) up to the given length. */
    private static String addSpecifiedChars(String addableString, int length,
                                            String addedString) {
        // Overlong input keeps length - 1 characters and ends in a dot, so addZerosTo2("123")
        // yields "1.".
        if (addableString.length() > (length)) {
            addableString = addableString.subSequence(0,
                    length - 1) + ".";
        }
        int i = addableString.length();
        // Each pass prepends one pad and appends another only if the string is still short, so an
        // odd shortfall leaves the extra pad on the left: "ab" padded to 5 with spaces gives "  ab
        // ".
        while (i < length) {
            i++;
            addableString = addedString + addableString;
            if (addableString.length() < (length)) {
                addableString = addableString + addedString;
                i++;
            }
        }
        return addableString;
    }

    public static String addWSToLeft(String addableString, int count) {
        // Truncation keeps the leftmost characters; a negative count makes substring throw
        // StringIndexOutOfBoundsException.
        if (addableString.length() > count) {
            addableString = addableString.substring(0, count);
        }
        for (int i = addableString.length(); i < count;
                i++) {
            addableString = " " + addableString;
        }
        return addableString;
    }

    public static String internationalToEnglish(String source) {
        final String tab00c0 =
                "AAAAAAACEEEEIIIIDNOOOOO\u00D7\u00D8UUUUYI\u00DF" +
                        "aaaaaaaceeeeiiii\u00F0nooooo\u00F7\u00F8uuuuy\u00FEyAa" +
                        "AaAaCcCcCcCcDd" +
                        "DdEeEeEeEeEeGgGgGgGgHhHhIiIiIiIiIiJjJjKkkLlLlLlLlLlNnNn" +
                        "NnnNnOoOoOoOoR" +
                        "rRrRrSsSsSsSsTtTtTtUuUuUuUuUuUuWw" +
                        "YyYZzZzZzF";
        char[] vysl = new char[source.length()];
        for (int i = 0; i < source.length(); i++) {
            char one = source.charAt(i);
            // Only characters from U+00C0 to U+017F are replaced, by the table entry at their
            // offset from U+00C0; all other characters stay as they are, and the string length
            // does not change.
            if (one >= '\u00c0' & one <= '\u017f') {
                one = tab00c0.charAt(one - '\u00c0');
            }
            vysl[i] = one;
        }
        return new String(vysl);
    }

    public static String latin1ToUTF(String source) {
        try {

            char[] vysl = new char[source.length()];
            for (int i = 0; i < source.length(); i++) {
                char one = source.charAt(i);

                // Exactly four code points are remapped to Latin Extended-A ones, for example
                // U+00E8 to U+010D; every other character passes through unchanged.
                switch (one) {
                case '\u00E8':
                    one = '\u010D';
                    break;
                case '\u00EC':
                    one = '\u011B';
                    break;
                case '\u00F2':
                    one = '\u0148';
                    break;
                case '\u00F8':
                    one = '\u0159';
                    break;
                }

                vysl[i] = one;
            }
            return new String(vysl);
        } finally {
            source = null;
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuffer builder = new StringBuffer(bytes.length * 2);
        try {
            for (int i = 0; i != bytes.length; i++) {
                // Masking before the shift keeps the index in 0 to 15 even for negative bytes. The
                // high nibble comes first, so {0x0F, (byte)0xA0} gives "0fa0", and an empty array
                // gives "".
                builder.append(hexChar[(bytes[i] & 0xf0) >>> 4]);
                builder.append(hexChar[bytes[i] & 0x0f]);
            }
            return builder.toString();
        } finally {
            builder = null;
            bytes = null;
        }
    }
    private static char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
}
