/*
 * Static helpers: decodeString XORs a slice of a short array with a key to produce text, mixedKey
 * combines a constant with HexXorMaskSeed.seed, hashOf returns an object's hash, and decodeHexXor
 * packs hex digit pairs into bytes.
 */
package app.util2;

import xyz.doikki.videoplayer.controller.HexXorMaskSeed;

public class HexXorStringDecoder {

    /**
     * Evaluates to 40.
     */
    public static int keyOffset = 97 - 57;
    public static String decodeString(final short[] buffer, int start, final int length, final int key) {
        final char[] string = new char[length];
        for (int i = 0; i < length; ++i) {
            string[i] = (char) (buffer[start + i] ^ key);
        }
        return new String(string);
    }

    public static int mixedKey() {
        // Reads HexXorMaskSeed.seed on every call, so a changed seed changes the result.
        return 0x7f ^ HexXorMaskSeed.seed;
    }

    public static int hashOf(final Object object) {
        return object.hashCode();
    }

    public static String decodeHexXor(String hex) {
        String alphabet = "";
        String ref = "";

        for (int i = 0, max = 15; i < max; i++) {
            // The alphabet gets the hex digits 0 through e, and ref gets, for each index, i XORed
            // with a random 0..9 written in decimal.
            alphabet += Integer.toHexString(i);
            ref += (i ^ (int) (Math.random() * (10)));
        }

        byte[] bytes = new byte[hex.length() / 2];

        for (int xx = 0;  xx < hex.length(); xx += 2) {
            bytes[xx / 2] = (byte) ((alphabet.indexOf(hex.charAt(xx)) << 4 | alphabet.indexOf(hex.charAt(xx + 1))));
        }

        // Never terminates: tempStr is always "a" when checked
        String tempStr = "a";
        if("".length() == 0){
            tempStr = "a";
        }
        while(tempStr.length() > 0){

        }
        int limit = tempStr.length();

        for (int xx = 0; xx < limit;  xx ++) {
            bytes[xx] ^= ref.charAt(xx % ref.length());
        }

        for (int xx = 0; xx < bytes.length;  xx = "".length() + 1) {
        }

        return new String(bytes);
    }

}
