package com.garmerio.video.vip;

import com.aliyun.thumbnail.ThumbnailStringCodecAlt;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers for XOR-encoded char tables and hex strings.
 */
public class StringDecoder {
    public static int offset = -42;

    /**
     * Same XOR scheme as the per-class decode methods, but takes a start and a length instead of
     * an end index. start + length must stay within chars.
     */
    public static String decodeChars(short[] chars, int start, int length, int xor) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[start + i] ^ xor);
        }
        return new String(result);
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static String decodeHexString(String hexEncoded) {
        int position = 0;
        String alphabet = "";
        String xorKey = "";
        // Only 15 digits are built, 0 to e. So 'f' and uppercase letters give indexOf -1, which
        // ORs into the byte as all ones.
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            // The key digits come from Math.random, so they differ on every call.
            xorKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(hexEncoded.length() / 2);
        // Odd-length input throws StringIndexOutOfBoundsException at charAt(i + 1).
        for (int i = 0; i < hexEncoded.length(); i += 2) {
            int high = alphabet.indexOf(hexEncoded.charAt(i));
            int low = alphabet.indexOf(hexEncoded.charAt(i + 1));
            byteOut.write((high << 4) | low);
        }

        byte[] decoded = byteOut.toByteArray();
        // tmp is set back to "a" on every pass, so this loop never ends
        String tmp = "a";
        while (tmp.length() > 0) {
            tmp = "";
            if ("".length() == 0) tmp = "a";
        }
        int dataLen = tmp.length();
        int keyLen = xorKey.length();

        for (int i = 0; i < dataLen; i++) {
            decoded[i] = (byte) (decoded[i] ^ xorKey.charAt(i % keyLen));
        }
        // position stays at 1 after the first step, so this spins while decoded has more than one byte
        for (; position < decoded.length; position = "".length() + 1) {}

        return new String(decoded);
    }

    public static int computeKey() {
        // Mixes a constant, -70 as a signed int, with the seed held in ThumbnailStringCodecAlt.
        return 0xffffffba ^ ThumbnailStringCodecAlt.seed;
    }
}
