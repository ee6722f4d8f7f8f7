/*
 * Static helpers: decodeString turns a slice of a short array into text by XORing each element
 * with a key, decodeHexXor reads hex digit pairs into bytes, mixedKey and hashOf produce ints, and
 * resetViewBeforeLoading forwards a flag to a DisplayImageOptions.Builder when the
 * CacheStringDecoder mask is non-negative.
 */
package app.image;

import app.media.CacheStringDecoder;
import com.google.android.exoplayer2.metadata.scte35.ImageLoaderMaskSeed;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;

public class ImageLoaderUtils {

    /**
     * Evaluates to -48.
     */
    public static int keyOffset = -88 + 40;
    /**
     * Reads buffer[start] through buffer[start + length - 1]; a buffer that is too short throws
     * ArrayIndexOutOfBoundsException.
     */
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
        // Never terminates: the alphabet always holds 15 characters
        while (alphabet.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int xx = 0; xx < hex.length(); xx = xx + 2) {
            // Each character pair forms one byte, with the first character's alphabet position as
            // the high nibble.
            baos.write((alphabet.indexOf(hex.charAt(xx)) << 4 | alphabet.indexOf(hex.charAt(xx + 1))));
        }
        byte[] bytes = baos.toByteArray();
        for (int l = 0, max = bytes.length; l < max; l++) {
            bytes[l] ^= ref.charAt(l % ref.length());
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int mixedKey() {
        // Reads ImageLoaderMaskSeed.seed on every call and XORs it with a constant equal to -64.
        return 0xffffffc0 ^ ImageLoaderMaskSeed.seed;
    }

    // Calls resetViewBeforeLoading on the given builder when the guard value is non-negative
    public static DisplayImageOptions.Builder resetViewBeforeLoading(Object builder, boolean reset) {
        return CacheStringDecoder.getMask() >= 0 ? ((DisplayImageOptions.Builder) builder).resetViewBeforeLoading(reset)
                : null;
    }
}
