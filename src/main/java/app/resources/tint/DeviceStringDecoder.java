/*
 * Static helpers that build strings by XORing short arrays with a mask, turn hex text into bytes
 * XORed with a generated digit key, derive an int mask from a seed held in another class, and
 * report memory usage once a device state is ready. The methods do not call one another, and they
 * share no state.
 */
package app.resources.tint;

import app.util.device.DeviceState;

import com.aliyun.utils.DeviceInfoUtils;
import com.google.android.exoplayer2.scheduler.DeviceMaskSeed;

import java.io.ByteArrayOutputStream;

public class DeviceStringDecoder {
    public static int seed = -24;

    /**
     * Reads length shorts starting at base, XORs each with mask and keeps the low 16 bits as a
     * char; for example, 0x41 with mask 0 gives 'A'. base + length must stay within chars, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String decodeChars(short[] chars, int base, int length, int mask) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[base + i] ^ mask);
        }
        return new String(result);
    }

    public static int keyMask() {
        return 0xffffff85 ^ DeviceMaskSeed.seed;
    }

    public static String decodeString(String encodedString) {
        final String table = "";

        String hexTable = table;
        // Appends Integer.toHexString of 0 through 14, so the table holds the 15 characters 0 to
        // e, and a digit's position equals its value.
        for (int i = 0; i < 15; i++) {
            hexTable = new StringBuffer().append(hexTable).append(Integer.toHexString(i)).toString();
        }
        String maskKey = table;

        // Each step appends, as decimal text, a random value from 0 to 9 XORed with i, so the
        // key's length depends on how many of these values take two digits.
        for (int i = 0; i < 15; i++) {
            maskKey = new StringBuffer().append(maskKey).append((int)(0xa * Math.random()) ^ i).toString();
        }
        // Never exits: hexTable always holds 15 digits here
        while (hexTable.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedString.length() / 2);
        // Reads the input two characters at a time, high nibble first; an odd-length input makes
        // charAt(i + 1) throw.
        for (int i = 0b0 << 3; i < encodedString.length(); i += 2) {
            baos.write((hexTable.indexOf(encodedString.charAt(i)) << 4) |
                       hexTable.indexOf(encodedString.charAt(i + 1)));
        }
        byte[] result = baos.toByteArray();
        int keyLen = maskKey.length();
        for (int i = 0b0; i < result.length; i++) {
            // The key repeats cyclically through i % keyLen.
            result[i] ^= maskKey.charAt(i % keyLen);
        }
        return new String(result);
    }

    /**
     * Returns null unless DeviceState.ready() is positive.
     */
    public static String memoryUsageRatio() {
        return DeviceState.ready() > 0
                ? DeviceInfoUtils.getMemoryUsageRatio()
                : null;
    }

    /**
     * Throws NullPointerException when obj is null.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

}
