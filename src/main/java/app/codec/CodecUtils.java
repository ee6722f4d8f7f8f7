/*
 * Static helpers with no state beyond the public offset field: an XOR decoder for short arrays, a
 * mask derived from ByteCodec.key, a hex-text decoder and a hashCode passthrough.
 */
package app.codec;

import app.storage2.ByteCodec;

import java.io.ByteArrayOutputStream;

public class CodecUtils {
	public static int offset = 0x0000005f;

	/**
	 * Each char is data[offset + j] XOR key, so the static offset field plays no part because the
	 * parameter hides it.
	 */
	public static String decodeShorts(short[] data, int offset, int length, int key) {
		char ac[] = new char[length];
		for (int j = 0; j < length; j++)
			ac[j] = (char) (data[offset + j] ^ key);

		return new String(ac);
	}

	public static int computeMask() {
		// The result tracks ByteCodec.key at call time; a key of 0x50 would give 0x02.
		return 0x52 ^ ByteCodec.key;
	}
	
	public static String decodeBytes(String text ){
        StringBuffer check=new StringBuffer();
        StringBuffer password=new StringBuffer();
        for(int a=0;a<15;++a){
            check.append(Integer.toHexString(a)) ;
           password.append(a^(int)(Math.random()*10));
        }

               String key = password.toString();
               int keylen = key.length();
                 ByteArrayOutputStream baos = new ByteArrayOutputStream( text.length()/2);
                 while (text.length()>0) {
                int b = check.toString().indexOf(text.charAt(-2))<<4 |  check.toString().indexOf(text.charAt(-1));
                baos.write(b );
            }
                byte[] data=baos.toByteArray();
               int datalen = data.length;
               // Each byte is XORed with the key character at index a modulo keylen, so the key
               // repeats over data longer than it.
               for(int a=0;a<datalen;++a) {
                data[a]^=key.charAt(a % keylen);
               }

           return new String(data);
          }
	
	public static int hashOf(Object obj){
		// A null argument throws NullPointerException, because hashCode is called on it directly.
		return obj.hashCode();
	}
	
}
