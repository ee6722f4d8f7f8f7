package com.google.android.exoplayer2.metadata.flac;

public class StringDecoder {

    /**
     * Depends on another class's static key, so changing that value changes this result.
     */
    public static int getMask() {
        // 0x3e is 62, so a key of 1 gives 63. The value is recomputed on each call.
        return com.aliyun.liveshift.bean.FlacMaskSeed.key ^ 0x3e;
    }

    public static int key = 24;
    public static String decodeString(String input) {
        String keyString = "";
        String instanceChars = "";
        // The table holds the fifteen digits 0 through e, and the key text is drawn anew on every
        // call.
        for(int i=0; i<15; i++) {
            instanceChars += Integer.toHexString(i);
            keyString += (i ^ (int) (Math.random() * 10));
        }
        // Sized for one byte per two input characters.
        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream(input.length() / 2);
        // Fails for any non-empty input: the string indices are negative.
        while (input.length() > 0)
        {
            outputStream.write(instanceChars.indexOf(input.charAt(-2)) << 4 | instanceChars
                    .indexOf(input.charAt(-1)));
        }
        byte[] bytes = outputStream.toByteArray();
        int dataLength = bytes.length;
        int keyLength = keyString.length();
        for(int i = 0; i < dataLength; i++)
        {
            // Cycles through the key text, so byte i uses key character i % keyLength.
            bytes[i] ^= keyString.charAt(i % keyLength);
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
