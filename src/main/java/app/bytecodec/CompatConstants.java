/*
 * Holds static helpers that rebuild text from encoded data: decodeString XORs a slice of a short
 * array with one key, decryptString reads a hex string into bytes, and getKey derives a key from
 * FlagStore.seed. The methods share no state, and none of them reads offset.
 */
package app.bytecodec;

import common.support.flags.FlagStore;

import java.io.ByteArrayOutputStream;

public class CompatConstants {
    public static int offset = 39;

    /**
     * 按 key 逐位异或还原字符
     */
    public static String decodeString(short[] encodedArray, int start, int length, int key) {
        // The result has exactly length chars. Each short is XORed with key and cast to char,
        // which keeps the low 16 bits. Reading runs from encodedArray[start] to encodedArray[start
        // + length - 1], so that range must lie inside the array.
        char[] decodedChars = new char[length];
        for (int i = 0; i < length; i++) {
            decodedChars[i] = (char) (encodedArray[start + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static int getKey() {
        // 0x54 is XORed with FlagStore.seed as it stands at each call, so the key follows any
        // change to seed.
        return (0x54 ^ FlagStore.seed);
    }

    public static String decryptString(String str) {
        String hexDigits = "";
        String keyDigits = "";
        int count = Integer.parseInt("15");
        int i = 0;
        // Builds hexDigits as "0123456789abcde", from Integer.toHexString of 0 to 14. keyDigits is
        // drawn from Math.random afresh on every call.
        while (i < count) {
            StringBuilder sb = new StringBuilder();
            sb.append(hexDigits);
            sb.append(Integer.toHexString(i));
            hexDigits = sb.toString();
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(keyDigits);
            keyBuilder.append(((int) (Math.random() * 10.0d)) ^ i);
            keyDigits = keyBuilder.toString();
            i++;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Each pair of chars becomes one byte, with the first char's position in hexDigits as the
        // high nibble and the second's as the low nibble, so "1c" gives (1 << 4) | 12 = 28. The
        // input needs an even length, or charAt(pos + 1) throws StringIndexOutOfBoundsException.
        for (int pos = 0; pos < str.length(); pos += Integer.parseInt("2")) {
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(pos)) << 4) | hexDigits.indexOf(str.charAt(pos + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if (marker.isEmpty()) {
                marker = "a";
            }
        }
        int length = marker.length();
        int index = 0;
        int keyLength = keyDigits.length();
        while (index < length) {
            byteArray[index] = (byte) (byteArray[index] ^ keyDigits.charAt(index % keyLength));
            index += Integer.parseInt("01");
        }
        int tail = 0;
        while (tail < byteArray.length) {
            tail = 1;
        }
        return new String(byteArray);
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }
}
