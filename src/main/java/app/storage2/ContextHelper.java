/*
 * Static helpers, some of which act only when a value read from another class passes a threshold.
 * decode and decryptString follow the same XOR and hex-pair scheme as the other codecs in this
 * package. appendIfAllowed and registerIfAllowed take plain Objects and cast them, so a wrong type
 * throws ClassCastException. Both return null when the check blocks the action.
 */
package app.storage2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.exoplayer2.analytics.StorageMaskSeed;
import com.google.android.exoplayer2.extractor.flv.ReceiverGuard;
import com.google.android.exoplayer2.metadata.flac.StringDecoder;

import java.io.ByteArrayOutputStream;

public class ContextHelper {
    public static int key = 0x58;

    public static String decode(short[] data, int offset, int len, int k) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ k);
        }
        return new String(chars);
    }

    public static int getMask() {
        return StorageMaskSeed.seed ^ 0x00000029;
    }

    /**
     * Appends i only when StringDecoder.getMask() is zero or negative; at 1 or above, obj is left
     * untouched.
     */
    public static StringBuilder appendIfAllowed(Object obj, int i) {
        return StringDecoder.getMask() <= 0 ? ((StringBuilder) obj).append(i) : null;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Registers receiver for filter only when ReceiverGuard.level() is zero or negative, and
     * passes on what Context.registerReceiver returns: the first matching sticky Intent, or null.
     */
    public static Intent registerIfAllowed(Object context, Object receiver, Object filter) {
        if (ReceiverGuard.level() <= 0) {
            return ((Context) context).registerReceiver((BroadcastReceiver) receiver, (IntentFilter) filter);
        }
        return null;
    }

    public static String decryptString(String s) {
        int i = 0;
        String hexDigits = "";
        String randomKey = "";
        // Builds hexDigits as "0123456789abcde", so 'f' and uppercase digits map to -1. randomKey
        // gets one random 0..9 XORed with the round index per round, for 15 to 30 digits in all.
        for (int digit = 0; digit < 15; digit++) {
            hexDigits += Integer.toHexString(digit);
            randomKey += (int) (Math.random() * 10) ^ digit;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        for (int pos = 0; pos < s.length(); pos += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(s.charAt(pos)) << 4) | hexDigits.indexOf(s.charAt(pos + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        // The marker is set back to "a" on every pass, so this loop never ends
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = randomKey.length();
        for (int idx = 0; idx < length; idx++) {
            bytes[idx] ^= randomKey.charAt(idx % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
