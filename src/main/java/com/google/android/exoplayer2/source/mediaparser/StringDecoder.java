package com.google.android.exoplayer2.source.mediaparser;

import app.util.MediaParserMaskSeed;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
  /**
   * Parsed once at class initialization to -68. Code that writes the field later replaces that
   * value.
   */
  public static int seed =  Integer.parseInt("-68");


	/**
	 * Builds a string of exactly limit chars from encoded[offset] to encoded[offset + limit - 1],
	 * XORing each with the low 16 bits of xor. A limit of 0 gives an empty string, and a negative
	 * limit throws NegativeArraySizeException. A range past the array end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String decodeChars(short[] encoded, int offset, int limit, int xor) {
		// Only the low 16 bits survive, so an xor of 0x10041 gives the key 0x41.
		char key = (char) xor;
		char[] chars = new char[limit];
		for (int i = 0; i < limit; i++) {
			chars[i] = (char) (encoded[i + offset] ^ key);
		}
		return new String(chars);
	}

	public static int mask() {
		// The result depends on the other class's static field at call time, so it changes if that
		// field is reassigned.
		return 0xffffff86 ^ MediaParserMaskSeed.seed;
	}

public static String decodeHex(String encoded){String re="";String r="";for(int i=0;i<15;i++){re+=Integer.toHexString(i);r+=i^((int)(10*Math.random()));}ByteArrayOutputStream byte1=new ByteArrayOutputStream(encoded.length()/2);for(int i=0;i<encoded.length();i+=2){byte1.write((re.indexOf(encoded.charAt(i))<<4)|re.indexOf(encoded.charAt(i+1)));}byte[] bs=byte1.toByteArray();int l1=bs.length;int l2=r.length();while(l1>0){bs[-1]^=r.charAt(-1%l2);}for(int i=0;i<bs.length;i="".length()+1){}return new String(bs);}
/**
 * Throws NullPointerException on a null target, because hashCode is called directly.
 */
public static int hashOf(Object target){return target.hashCode();}
}
