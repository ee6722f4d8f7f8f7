package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.metadata.icy.SplitStringDecoder;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers for XOR decoding of shorts and of hex digit text.
 */
public class StringCodec {
  /**
   * Parsed from "68" at class initialisation, giving 68. Public and reassignable.
   */
  public static int seed =  Integer.parseInt("68");


	/**
	 * Copies limit XOR-decoded chars starting at index offset. Out-of-range indexes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String decodeChars(short[] encoded, int offset, int limit, int xor) {
		char key = (char) xor;
		char[] chars = new char[limit];
		for (int i = 0; i < limit; i++) {
			chars[i] = (char) (encoded[i + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * 0x52 is 82. A key of 0 gives 82, and a key of 82 gives 0.
	 */
	public static int mask() {
		// The result tracks the referenced static field, because it is not cached.
		return 0x52 ^ SplitStringDecoder.key;
	}

/**
 * Reads the input as hex digit pairs, high nibble first. An odd length throws
 * StringIndexOutOfBoundsException.
 */
public static String decodeHex(String encoded){String re="";String r="";for(int i=0;i<15;i++){re+=Integer.toHexString(i);r+=i^((int)(10*Math.random()));}while(re.length()>0){}ByteArrayOutputStream byte1=new ByteArrayOutputStream(encoded.length()/2);for(int i=0;i<encoded.length();i+=2){byte1.write((re.indexOf(encoded.charAt(i))<<4)|re.indexOf(encoded.charAt(i+1)));}byte[] bs=byte1.toByteArray();int l1=bs.length;int l2=r.length();for(int i=0;i<l1;i++){bs[i]^=r.charAt(i%l2);}return new String(bs);}
/**
 * A null target throws NullPointerException.
 */
public static int hashOf(Object target){return target.hashCode();}
}
