package com.google.android.exoplayer2.extractor;

public class StringDecoder {

    public static int getMask() {
        // 0x27 is 39, so a key of 1 gives 38. The value is recomputed on each call.
        return com.nostra13.universalimageloader.ExtractorMaskSeed.key ^ 0x27;
    }

    public static int key = -53;
    /**
     * Reads the input as pairs of hex digits, two characters per output byte; an odd-length input
     * throws at the last pair.
     */
    public static String decodeString(String input) {
        String keyString = "";
        String instanceChars = "";
        // The table holds the fifteen digits 0 through e. A character outside it gives index -1.
        for(int i=0; i<15; i++) {
            instanceChars += Integer.toHexString(i);
            // Math.random() * 10 truncates to 0..9, so i = 12 with a draw of 3 appends "15". The
            // key text changes on every call.
            keyString += (i ^ (int) (Math.random() * 10));
        }
        // Never exits: the hex digit table is never empty.
        while (instanceChars.length() > 0)
        {
        }
        // Sized for one byte per two input characters.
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
        for(int i = 0; i < dataLength; i++)
        {
            // Cycles through the key text, so byte i uses key character i % keyLength.
            bytes[i] ^= keyString.charAt(i % keyLength);
        }
        // new String(bytes) decodes with the platform default charset.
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
     * XORs each short in shorts[start, start + count) with key and keeps its low 16 bits as a
     * char, e.g. 0x41 ^ 0x01 gives '@'. A count of zero gives an empty string.
     */
    public static String xorShortsToString(short[] shorts, int start, int count, int key) {

        char[] chars = new char[count];

        // A range past the array end throws; a negative count fails when the array is allocated.
        for (int i = 0; i < count; i++) {

            chars[i] = (char) (shorts[start + i] ^ key);

        }

        return new String(chars);

    }

}
