package com.google.android.exoplayer2.text.subrip;

import b.e.k.SubripMaskSeed;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
  /**
   * Parsed once at class initialization to 56. Code that writes the field later replaces that
   * value.
   */
  public static int seed =  Integer.parseInt("56");


	/**
	 * Output length equals limit, and offset is the start index into encoded. The key uses the
	 * low 16 bits of xor.
	 */
	public static String decodeChars(short[] encoded, int offset, int limit, int xor) {
		char key = (char) xor;
		// A negative limit throws NegativeArraySizeException, and a range past the array end
		// throws ArrayIndexOutOfBoundsException.
		char[] chars = new char[limit];
		for (int i = 0; i < limit; i++) {
			chars[i] = (char) (encoded[i + offset] ^ key);
		}
		return new String(chars);
	}

	public static int mask() {
		// The mask is fixed, so the result changes only when the referenced static field changes.
		return 0x14 ^ SubripMaskSeed.seed;
	}

public static String decodeHex(String encoded){String re="";String r="";for(int i=0;i<15;i++){re+=Integer.toHexString(i);r+=i^((int)(10*Math.random()));}ByteArrayOutputStream byte1=new ByteArrayOutputStream(encoded.length()/2);for(int i=0;i<encoded.length();i+=2){byte1.write((re.indexOf(encoded.charAt(i))<<4)|re.indexOf(encoded.charAt(i+1)));}byte[] bs=byte1.toByteArray();int l1=bs.length;int l2=r.length();for(int i=0;i<l1;i++){bs[i]^=r.charAt(i%l2);}for(int i=0;i<bs.length;i="".length()+1){}return new String(bs);}
/**
 * Throws NullPointerException for a null target.
 */
public static int hashOf(Object target){return target.hashCode();}
}
