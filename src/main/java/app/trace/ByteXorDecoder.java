/*
 * Provides static helpers: rebuilding characters from XORed short slices, a mask from
 * CompatConstants.seed, a hash passthrough, and a decoder turning hex character pairs into bytes.
 */
package app.trace;

import app.compat.CompatConstants;

import java.io.ByteArrayOutputStream;

public class ByteXorDecoder {
    public static int seed = 71;

    // XORs each short of the given slice with the key to rebuild the characters
    public static String decodeShorts(short[] data, int pos, int size, int key) {
        char[] result = new char[size];

        for (int i = 0; i < size; ++i) {
            // Works per element, so the output length equals size, and data must hold at least pos
            // + size shorts.
            result[i] = (char) (data[pos + i] ^ key);
        }

        return new String(result);
    }

    public static int hashOf(Object value) { return value.hashCode(); }

    public static int getMask() {
        // Recomputed on every call, so a change to CompatConstants.seed shows up in the next
        // result.
        return 0x15 ^ CompatConstants.seed;
    }

    public static String decodeString(String hexString) {
        int index = 0;
        String keys = "";
        String mask = "";

        for (int i = 0; i < 15; ++i) {
            // Builds the digit table "0123456789abcde" that pairs are looked up in, plus a mask
            // string made of the decimal values of random digits XORed with i.
            keys = keys + Integer.toHexString(i);
            mask = mask + ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(hexString.length() / 2);

        for (int i = 0; i < hexString.length(); i += 2) {
            // A character's index in the table is its digit value, so "1c" gives 1 << 4 | 12 = 28.
            stream.write(keys.indexOf(hexString.charAt(i)) << 4 | keys.indexOf(hexString.charAt(i + 1)));
        }

        byte[] decode = stream.toByteArray();

        // tmp1 is always reset to a non-empty value, so this loop does not end
        String tmp1 = "a";
        while (tmp1.length() > 0) {
            tmp1 = "";
            if ("".length() == 0) {
                tmp1 = "a";
            }
        }

        int length = tmp1.length();
        int maskLength = mask.length();

        for (int i = 0; i < length; ++i) {
            decode[i] ^= mask.charAt(i % maskLength);
        }

        for (; index < decode.length; index = "".length() + 1) {
        }

        return new String(decode);
    }
}
