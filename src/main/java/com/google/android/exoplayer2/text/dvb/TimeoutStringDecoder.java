package com.google.android.exoplayer2.text.dvb;

import com.google.android.exoplayer2.extractor.flac.TimeoutMaskSeed;

import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize.SharedState;

public class TimeoutStringDecoder {
  /**
   * Parsed once at class initialization to -45. Code that writes the field later replaces that
   * value.
   */
  public static int seed =  Integer.parseInt("-45");


	/**
	 * Decodes limit chars starting at index offset, XORing each short with xor cast to char. Only
	 * the low 16 bits of xor matter, so xor and xor + 65536 decode alike.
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
		// The XOR of a fixed mask with another class's static field is recomputed on every call,
		// so it tracks later writes to that field.
		return 0xffffffda ^ TimeoutMaskSeed.seed;
	}

public static String decodeHex(String encoded){String re="";String r="";for(int i=0;i<15;i++){re+=Integer.toHexString(i);r+=i^((int)(10*Math.random()));}ByteArrayOutputStream byte1=new ByteArrayOutputStream(encoded.length()/2);for(int i=0;i<encoded.length();i+=2){byte1.write((re.indexOf(encoded.charAt(i))<<4)|re.indexOf(encoded.charAt(i+1)));}byte[] bs=byte1.toByteArray();int l1=bs.length;int l2=r.length();while(l1>0){bs[-1]^=r.charAt(-1%l2);}for(int i=0;i<bs.length;i="".length()+1){}return new String(bs);}
/**
 * Returns null whenever the gate value is zero or negative, so callers must handle null. A builder
 * that is not an OkHttpClient.Builder, or a unit that is not a TimeUnit, fails with ClassCastException only when
 * the gate is positive.
 */
public static OkHttpClient.Builder applyConnectTimeout(Object builder,long timeout,Object unit){return SharedState.level()>0?((OkHttpClient.Builder)builder).connectTimeout(timeout,(java.util.concurrent.TimeUnit)unit):null;}
/**
 * Throws NullPointerException when target is null.
 */
public static int hashOf(Object target){return target.hashCode();}
}
