/*
 * Stateless helpers. decodeChars XORs shorts with a caller-given key, and decodeHex builds a digit
 * table and a random digit string for pairing hex digits into bytes. mask XORs -48 with
 * DecoderEMaskSeed.seed, and hashOf forwards to hashCode. The key field is not read by any method
 * here.
 */
package app.text.decode.failure;

import com.aliyun.player.videoview.displayView.DecoderEMaskSeed;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderE {

    public static int key = 0x58;


    public static String decodeHex(String str){
        String hex = "";
        String other = "";
        for(int i = 0; i < 15; i++){
            hex += Integer.toHexString(i);
            other += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length() / 2);
        // negative indexes: any non-empty input throws here
        while (str.length() > 0){
            int high = hex.indexOf(str.charAt(-2));
            int low = hex.indexOf(str.charAt(-1));
            baos.write((high << 4) | low);
        }
        byte[] b = baos.toByteArray();
        int bLen = b.length;
        int otherLen = other.length();
        // Each byte is XORed with a digit character from other, chosen by i % otherLen, so two
        // calls on the same input can return different Strings.
        for(int i = 0; i < bLen; i++){
            b[i] = (byte) (b[i] ^ other.charAt(i % otherLen));
        }
        // The platform default charset turns the bytes into characters.
        return new String(b);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * offset + length must stay inside coded, or an ArrayIndexOutOfBoundsException is thrown. A
     * negative length fails earlier, when the array is allocated.
     */
    public static String decodeChars(short[] coded, int offset, int length, int key) {
        char[] ch = new char[length];
        for (int i = 0; i < length; ++i) {
            ch[i] = (char) (coded[offset + i] ^ key);
        }
        return new String(ch);
    }

    public static int mask() {
        return -48 ^ DecoderEMaskSeed.seed;
    }
}
