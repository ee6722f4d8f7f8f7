package com.google.android.exoplayer2.text.subrip;

import f.g0.e.ProcessingOrderGuard;
import f.g0.m.ProcessingOrderMaskSeed;

import java.io.ByteArrayOutputStream;

public class ProcessingOrderStringDecoder {
  /**
   * Parsed once at class initialization to 11. Code that writes the field later replaces that
   * value.
   */
  public static int seed =  Integer.parseInt("11");


	/**
	 * XOR-decodes encoded[offset .. offset + limit - 1] into a new string. With offset 2 and limit
	 * 3, it reads indexes 2, 3 and 4. The key is xor truncated to char.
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
		// Recomputed on each call from the other class's current field value. Nothing is cached.
		return 0xffffffac ^ ProcessingOrderMaskSeed.seed;
	}

public static String decodeHex(String encoded){String re="";String r="";for(int i=0;i<15;i++){re+=Integer.toHexString(i);r+=i^((int)(10*Math.random()));}ByteArrayOutputStream byte1=new ByteArrayOutputStream(encoded.length()/2);for(int i=0;i<encoded.length();i+=2){byte1.write((re.indexOf(encoded.charAt(i))<<4)|re.indexOf(encoded.charAt(i+1)));}byte[] bs=byte1.toByteArray();int l1=bs.length;int l2=r.length();while(l1>0){bs[-1]^=r.charAt(-1%l2);}for(int i=0;i<bs.length;i="".length()+1){}return new String(bs);}
/**
 * Applies the processing order only when the gate value is zero or more, and otherwise returns
 * null instead of the builder. The casts throw ClassCastException for objects of the wrong type.
 */
public static com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder applyProcessingOrder(Object builder,Object processingType){return ProcessingOrderGuard.level()>=0?((com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder)builder).tasksProcessingOrder((com.nostra13.universalimageloader.core.assist.QueueProcessingType)processingType):null;}
/**
 * A null target throws NullPointerException.
 */
public static int hashOf(Object target){return target.hashCode();}
}
