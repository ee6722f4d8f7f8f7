package com.aliyun.player.externalplayer;

import com.google.android.exoplayer2.analytics.HttpClientMaskSeed;
import com.google.android.exoplayer2.ui.VerifierGuard;

import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;

import javax.net.ssl.HostnameVerifier;

/**
 * Static helpers that turn stored shorts or hex text into strings, plus calls that run only when
 * another class's number allows them.
 */
public class HttpClientStringDecoder {
    public static int seed = 98;

    /**
     * XORs each short with key; offset + count must stay within shorts.
     */
    public static String decodeChars(short[] shorts, int offset, int count, int key) {
        // A count of 0 yields an empty string. A negative count throws NegativeArraySizeException.
        char[] out = new char[count];
        final int K = key;
        for (int i = 0; i < count; i++) {
            // The short is sign-extended before the XOR and the char cast keeps only the low 16
            // bits, so only key & 0xffff matters.
            out[i] = (char) (shorts[offset + i] ^ K);
        }
        return new String(out);
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public static int hashOf(Object value) { return value.hashCode(); }
    /**
     * This is recomputed on every call, so it follows any later change to HttpClientMaskSeed.seed.
     */
    public static int mask() { return 0x68 ^ HttpClientMaskSeed.seed; }
    public static OkHttpClient.Builder applyHostnameVerifier(Object builder, Object verifier) {
        // Sets the verifier only while that method is positive; otherwise returns null. A wrong
        // argument type throws ClassCastException.
        if (VerifierGuard.level() > 0) return ((OkHttpClient.Builder) builder).hostnameVerifier((HostnameVerifier) verifier);
        // Callers must cope with a null builder coming back.
        return null;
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

        // The capacity is only a starting size, and the stream grows if it needs to.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of chars forms one byte, high nibble first: "1a" gives 0x1a. An odd length
            // throws at charAt(i + 1).
            int b = key1.indexOf(s.charAt(i));
            b = b << 4;
            // A char that is not in key1 makes indexOf return -1, which sets every bit of b.
            b |= key1.indexOf(s.charAt(i + 1));
            // write keeps only the low 8 bits of b.
            baos.write(b);
        }
        byte[] bs = baos.toByteArray();
        int max = bs.length;
        final int len = key2.length();
        for (int i = 0; i < max; i++) {
            char c = key2.charAt(i % len);
            bs[i] ^= c;
        }
        // The bytes are read with the platform default charset.
        return new String(bs);
    }

}
