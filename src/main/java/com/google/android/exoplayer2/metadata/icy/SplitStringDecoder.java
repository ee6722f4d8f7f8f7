package com.google.android.exoplayer2.metadata.icy;

public class SplitStringDecoder {

    /**
     * Splits only while the other class's mask is non-negative; otherwise returns null. Both
     * arguments must be Strings, or the casts throw ClassCastException.
     */
    public static String[] split(Object input, Object regex, int limit) {
        // A null input passes the cast but throws NullPointerException at split.
        return androidx.multidex.StringDecoder.mask() >= 0 ? ((String) input).split((String) regex, limit) : null;
    }

    public static int getMask() {
        // 0x31 is 49, so a seed of 1 gives 48. The value is recomputed on each call.
        return app.resources.StringCodec.seed ^ 0x31;
    }

    public static int key = 14;
    /**
     * Reads the input as pairs of hex digits, two characters per output byte; an odd-length input
     * throws at the last pair.
     */
    public static String decodeString(String input) {
        int mask=0;
        String keyString = "";
        String instanceChars = "";
        // The table holds the fifteen digits 0 through e. A character outside it gives index -1.
        for(int i=0; i<15; i++) {
            instanceChars += Integer.toHexString(i);
            // Each appended piece is i XOR a draw in 0..9, so the key text changes on every call.
            keyString += (i ^ (int) (Math.random() * 10));
        }
        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2)
        {
            // The high digit is shifted four bits, so the pair "1a" gives 0x1a.
            outputStream.write(instanceChars.indexOf(input.charAt(i)) << 4 | instanceChars
                    .indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int dataLength = bytes.length;
        int keyLength = keyString.length();
        for(int i = 0; i < dataLength; i++)
        {
            // Cycles through the key text, so byte i uses key character i % keyLength.
            bytes[i] ^= keyString.charAt(i % keyLength);
        }
        // Never exits when the result is longer than one byte.
        for (; mask < bytes.length; mask = "".length() + 1)
        {
        }
        String result = new String(bytes);
        return result;
    }
    /**
     * Throws NullPointerException on null; otherwise returns the object's own hashCode.
     */
    public static int hash(Object obj) {

        return obj.hashCode();

    }

    /**
     * XORs each short in shorts[start, start + count) with key, keeping the low 16 bits as a char.
     * A count of zero gives an empty string.
     */
    public static String xorShortsToString(short[] shorts, int start, int count, int key) {

        // A negative count throws NegativeArraySizeException here, before any element is read.
        char[] chars = new char[count];

        for (int i = 0; i < count; i++) {

            // A range past the array end throws ArrayIndexOutOfBoundsException, and the cast keeps
            // the low 16 bits.
            chars[i] = (char) (shorts[start + i] ^ key);

        }

        return new String(chars);

    }

}
