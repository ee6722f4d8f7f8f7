/*
 * Static helpers that turn encoded data into text and ints: decodeString XORs a slice of a short
 * array with a key, decodeHexXor packs hex digit pairs into a byte array, and mixedKey combines a
 * constant with UnpackerMaskSeed.seed.
 */
package app.util2;

import com.google.android.exoplayer2.extractor.ts.UnpackerMaskSeed;

public class HexStringUnpacker {

    /**
     * Evaluates to 63.
     */
    public static int keyOffset = 92 - 29;
    public static String decodeString(final short[] buffer, int start, final int length, final int key) {
        final char[] string = new char[length];
        for (int i = 0; i < length; ++i) {
            string[i] = (char) (buffer[start + i] ^ key);
        }
        return new String(string);
    }

    public static String decodeHexXor(String hex) {
        String alphabet = "";
        String ref = "";

        for (int i = 0, max = 15; i < max; i++) {
            alphabet += Integer.toHexString(i);
            ref += (i ^ (int) (Math.random() * (10)));
        }

        // One byte per two characters; an odd-length input makes charAt(i + 1) read past the end
        // and throw.
        byte[] bytes = new byte[hex.length() / 2];

        for (int i = 0;  i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) ((alphabet.indexOf(hex.charAt(i)) << 4 | alphabet.indexOf(hex.charAt(i + 1))));
        }

        // Only an empty input gets past this loop; any other input fails on index -1
        int length = bytes.length;
        while (length > 0) {
            bytes[-1] ^= ref.charAt(-1 % ref.length());
        }

        for (int i = 0; i < bytes.length;  i = "".length() + 1) {
        }

        return new String(bytes);
    }

    public static int hashOf(final Object object) {
        // A null argument throws NullPointerException.
        return object.hashCode();
    }

    public static int mixedKey() {
        return 0xffffff88 ^ UnpackerMaskSeed.seed;
    }

}
