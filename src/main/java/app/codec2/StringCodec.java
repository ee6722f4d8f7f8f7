/*
 * Static helpers for masked values and strings. decodeChars applies the same per-character XOR
 * scheme as the masked tables in the classes above, mask combines a fixed constant with
 * DomainConstants.VALUE, hashOf passes straight to hashCode, and decodeString reads a hex-pair
 * string into bytes.
 */
package app.codec2;

import com.garmerio.video.domain.DomainConstants;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static int offset = -5;

    public static int mask() {
        return 0xffffffba ^ DomainConstants.VALUE;
    }
    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
    /**
     * Reads len entries starting at offset and XORs each with the low 16 bits of key; for example,
     * entry 0x43 with key 0x01 gives 0x42, the character 'B'.
     */
    public static String decodeChars(short chars[], int offset, int len, int key){
        char[] d = new char[len];
        for(int i=0;i<len;i++){
            d[i] = (char)(chars[offset+i]^key);
        }
        return new String(d);
    }
    public static String decodeString(String str){
        String MAP = "",KEY = "";
        for(int i=0;i<15;i++){
            MAP += Integer.toHexString(i);
            KEY += (int)( 10*Math.random() ) ^ i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length()/2 );
        // Each two characters form one byte, the first as the high nibble, so an odd-length input
        // throws when it reads past the last character.
        for (int i=0;i < str.length();i+=2){
            out.write(  (MAP.indexOf(str.charAt(i))<<4) |MAP.indexOf(str.charAt(i+1))  );
        }
        byte[] res = out.toByteArray();
        int keylen = KEY.length();
        for(int i=0,count=res.length;i<count;i++){
            res[i] ^= KEY.charAt(i%keylen);
        }
        // never ends once res holds two or more bytes
        int pos = 0;
        for (;pos < res.length;pos = "".length() + 1){
        }
        return new String(res);
    }
}
