/*
 * Stateless helpers. decodeChars XORs a slice of shorts with a given key into a String. decodeHex
 * decodes digit pairs into bytes and XORs them with a per-call random digit string. mask XORs 33
 * with RuntimeMaskSeed.seed, and hashOf forwards to hashCode.
 */
package app.text.decode;

import ext.runtime.mask.RuntimeMaskSeed;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderB {

    /**
     * As an int this is -24. A caller that passes it to decodeChars in effect XORs with 0xffe8,
     * because the char cast keeps only the low 16 bits.
     */
    public static int key = 0xffffffe8;


    public static String decodeChars(short[] coded, int offset, int length, int key){
        char[] ch = new char[length];
        for (int i = 0; i < length; ++i) {
            ch[i] = (char) (coded[offset + i] ^ key);
        }
        return new String(ch);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeHex(String str) {
        String hex = "";
        String other = "";
        for(int i = 0; i < 15; i++){
            hex += Integer.toHexString(i);
            other += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // Each byte consumes two characters, so an odd-length str throws
        // StringIndexOutOfBoundsException at charAt(i + 1). For example, "3a" gives high 3 and low
        // 10, which makes the byte 0x3a.
        for (int i = 0; i < str.length(); i += 2) {
            int high = hex.indexOf(str.charAt(i));
            int low = hex.indexOf(str.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] b = baos.toByteArray();
        int bLen = b.length;
        int otherLen = other.length();
        for(int i = 0; i < bLen; i++){
            b[i] = (byte) (b[i] ^ other.charAt(i % otherLen));
        }
        // spins forever once b holds two or more bytes
        for(int i = 0; i < b.length; i = "".length() + 1){
        }
        return new String(b);
    }

    public static int mask() {
        return 33 ^ RuntimeMaskSeed.seed;
    }

}
