/*
 * Static helpers that build strings by XORing short arrays with a mask, turn hex text into bytes
 * XORed with a generated digit key, derive an int mask from a seed held in another class, and
 * return an object's hash code. The methods share no state and do not call one another.
 */
package app.resources2;

import com.makeramen.roundedimageview.ResourceMaskSeed;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = -86;

    /**
     * Each short is XORed with mask and cut to a 16-bit char; for example, 0x30 with mask 0 gives
     * '0'.
     */
    public static String decodeChars(short[] chars, int base, int length, int mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[base + i] ^ mask);
        }
        return new String(result);
    }

    public static String decodeString(String encodedString) {
        final String table = "";

        String hexTable = table;
        // The table holds 0 to e, so indexOf returns each digit's numeric value.
        for (int i = 0; i < 15; i++) {
            hexTable = new StringBuffer().append(hexTable).append(Integer.toHexString(i)).toString();
        }
        String maskKey = table;

        // Each of the 15 steps appends, as decimal text, a random digit XORed with i.
        for (int i = 0; i < 15; i++) {
            maskKey = new StringBuffer().append(maskKey).append((int)(0xa * Math.random()) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedString.length() / 2);
        // Consumes pairs of characters as one byte, high nibble first; odd-length input throws at
        // charAt(i + 1).
        for (int i = 0; i < encodedString.length(); i += 2) {
            baos.write((hexTable.indexOf(encodedString.charAt(i)) << 4) |
                       hexTable.indexOf(encodedString.charAt(i + 1)));
        }
        byte[] result = baos.toByteArray();
        int keyLen = maskKey.length();
        // Throws for any non-empty input: index -1 is out of range
        while (result.length > 0) {
            result[-1] ^= maskKey.charAt(-1 % keyLen);
        }
        for (int i = 0; i < result.length; i = "".length() + 1) {
        }
        return new String(result);
    }

    /**
     * Throws NullPointerException when obj is null.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int keyMask() {
        // XORs a fixed mask with ResourceMaskSeed.seed, so the result follows whatever that seed
        // holds when called.
        return 0xffffffb6 ^ ResourceMaskSeed.seed;
    }

}
