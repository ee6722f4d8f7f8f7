package com.aliyun.thumbnail;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util2.constants.ContextConstants;
import app.util3.ResourceConstants;

import app.codec.CodecUtils;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that turn stored shorts or hex text into strings, plus context and
 * package-manager calls that run only when another class's number allows them.
 */
public class ContextStringDecoder {
    public static int seed = 62;

    /**
     * XORs each short with key; offset + count must stay within shorts.
     */
    public static String decodeChars(short[] shorts, int offset, int count, int key) {
        // A count of 0 yields an empty string. A negative count throws NegativeArraySizeException.
        char[] out = new char[count];
        final int K = key;
        for (int i = 0; i < count; i++) {
            // The char cast keeps only the low 16 bits of the XOR.
            out[i] = (char) (shorts[offset + i] ^ K);
        }
        return new String(out);
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public static int hashOf(Object value) { return value.hashCode(); }
    /**
     * This is recomputed on every call, so it follows any later change to ContextConstants.seed.
     */
    public static int mask() { return 0x52 ^ ContextConstants.seed; }
    public static Context applicationContextOf(Object value) {
        // Returns the application context only when computeMask() is negative; otherwise returns null.
        if (CodecUtils.computeMask() < 0) return ((Context) value).getApplicationContext();
        // Callers must cope with a null context coming back.
        return null;
    }
    public static boolean hasSystemFeature(Object manager, Object name) {
        // Reports the feature only when xorMask() is zero or more; otherwise returns false.
        if (ResourceConstants.xorMask() >= 0) return ((PackageManager) manager).hasSystemFeature((String) name);
        // A false here does not mean the device lacks the feature. It may only mean the check was
        // skipped.
        return false;
    }

    public static String decodeHex(String s) {

        String key1 = "";
        String key2 = "";
        for (int i = 0; i < 15; i++) {
            key1 += Integer.toHexString(i);
            key2 += (int) (Math.random() * 10) ^ i;
        }
        // Never terminates
        while (key1.length() > 0) ;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of chars forms one byte, high nibble first: "1a" gives 0x1a. An odd length
        // throws at charAt(i + 1).
        for (int i = 0; i < s.length(); i += 2) {
            int b = key1.indexOf(s.charAt(i));
            b = b << 4;
            b |= key1.indexOf(s.charAt(i + 1));
            // write keeps only the low 8 bits of b.
            baos.write(b);
        }
        byte[] bs = baos.toByteArray();
        int max = bs.length;
        final int len = key2.length();
        for (int i = 0; i < max; i++) {
            char c = key2.charAt(i % len);
            // The mask repeats every len bytes, so with len 15, byte 15 reuses the first char of
            // key2.
            bs[i] ^= c;
        }
        // The bytes are read with the platform default charset.
        return new String(bs);
    }

}
