/*
 * Static helpers that derive a key mask from a shared seed, wrap hashCode, and rebuild strings
 * from XOR-masked short arrays.
 */
package app.fragment;

import e.d.a.FragmentMaskSeed;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int KEY = -0xd;

    public static String decodeHexString(String s) {
        String sHex = "", sDec = "";
        for (int i = 0; i < 15; i++) {
            sHex += Integer.toHexString(i);
            sDec += (i ^ (int)(Math.random() * 10));
        }
        while (sHex.length() > 0)
        {

        }


        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length()/2);
        for (int i = 0; i < s.length(); i+=2)
            baos.write((sHex.indexOf(s.charAt(i)) << 4 | sHex.indexOf(s.charAt(i+1))));

        byte[] bits = baos.toByteArray();
        for (int i = 0, len = bits.length; i < len; ) {
            bits[i] ^= sDec.charAt(i++ % sDec.length());
        }
        return new String(bits);
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException for a null argument.
        return o.hashCode();
    }

    public static int getKeyMask() {
        // XOR with 0xfffffff8 flips bits 3 to 31 and keeps the low three bits. Example: seed 5
        // gives 0xfffffffd, which is -3.
        return 0xfffffff8 ^ FragmentMaskSeed.seed;
    }

    public static String decodeShorts(short[] data, int off, int len, int mask) {
        final char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Each short is XORed with mask and the cast to char keeps the low 16 bits; off + len
            // must stay within data.
            chars[i] = (char) (data[off + i] ^ mask);
        }
        return new String(chars);
    }
}
