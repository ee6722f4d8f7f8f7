/*
 * Static helpers gated by values read from other classes. configureThreadPool sets an image loader
 * pool size, setAccessibleIfAllowed changes a reflected Field's access flag, getFlagMask XORs
 * FlagConstants.mask with a constant, and hashOf forwards to hashCode. decode and decryptString
 * follow the same XOR and hex-pair scheme as the storage codecs. Arguments are plain Objects cast
 * inside, so a wrong type throws ClassCastException.
 */
package app.util;

import com.google.android.exoplayer2.metadata.id3.StringCodec;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.text.codec.engine.check.CodecChecker;

import helper.base.core.flags.FlagConstants;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public class ReflectionHelper {
    public static int key = 0x56;

    public static String decode(short[] data, int offset, int len, int k) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ k);
        }
        return new String(chars);
    }

    public static ImageLoaderConfiguration.Builder configureThreadPool(Object builder, int poolSize) {
        // The check is strict: a mask of 0 skips the call and returns null, while
        // setAccessibleIfAllowed below also acts on 0.
        if (StringCodec.getMask() < 0) {
            return ((ImageLoaderConfiguration.Builder) builder).threadPoolSize(poolSize);
        }
        return null;
    }

    public static int getFlagMask() {
        return FlagConstants.mask ^ 0x00000015;
    }

    public static void setAccessibleIfAllowed(Object field, boolean accessible) {
        if (CodecChecker.check() <= 0) {
            ((Field) field).setAccessible(accessible);
        }
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decryptString(String s) {
        int i = 0;
        String hexDigits = "";
        String randomKey = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits += Integer.toHexString(digit);
            randomKey += (int) (Math.random() * 10) ^ digit;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // Each two chars form one byte, so "7b" gives 7 << 4 | 11 = 123; an odd length throws
        // StringIndexOutOfBoundsException.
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
        // Only marker.length() bytes are XORed with randomKey, whose chars are cycled by index.
        for (int idx = 0; idx < length; idx++) {
            bytes[idx] ^= randomKey.charAt(idx % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }
}
