package com.google.android.exoplayer2.extractor.jpeg;

public class StringDecoder {

    /**
     * Depends on another class's static key, so changing that value changes this result.
     */
    public static int getMask() {
        // 0xffffff9e is the int -98, which has the sign bit set, so the result is negative for any
        // non-negative key.
        return com.google.android.exoplayer2.device.JpegMaskSeed.key ^ 0xffffff9e;
    }

    public static int key = 16;
    /**
     * Reads the input as pairs of hex digits, two characters per output byte.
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
            // The high digit is shifted four bits, so the pair "1a" gives 0x10 | 0x0a = 0x1a.
            outputStream.write(instanceChars.indexOf(input.charAt(i)) << 4 | instanceChars
                    .indexOf(input.charAt(i + 1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int dataLength = bytes.length;
        int keyLength = keyString.length();
        // Fails for any non-empty result: index -1 is out of range.
        while (dataLength > 0)
        {
            bytes[-1] ^= keyString.charAt(-1 % keyLength);
        }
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

        char[] chars = new char[count];

        // A range past the array end throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {

            chars[i] = (char) (shorts[start + i] ^ key);

        }

        return new String(chars);

    }

}
