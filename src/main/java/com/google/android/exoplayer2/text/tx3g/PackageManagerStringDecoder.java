package com.google.android.exoplayer2.text.tx3g;

import androidx.activity.result.e.HostnameStringDecoder;

import com.garmerio.video.vod.db.VodDbCheck;
import com.garmerio.video.vod.player.controller.StringUtils;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers. Two decode shorts or hex text with XOR. Four cast their Object argument, and the
 * first three act only when a static value allows it.
 */
public class PackageManagerStringDecoder {
  /**
   * Parsed from text when the class initialises, so it starts at -50. It is public and non-final.
   */
  public static int seed =  Integer.parseInt("-50");


	/**
	 * Reads limit shorts from index offset and XORs each with xor as a char. Zero gives an empty
	 * string.
	 */
	public static String decodeChars(short[] encoded, int offset, int limit, int xor) {
		// The (char) cast keeps the low 16 bits, so an xor of 0x10041 acts as 0x41.
		char key = (char) xor;
		char[] chars = new char[limit];
		for (int i = 0; i < limit; i++) {
			chars[i] = (char) (encoded[i + offset] ^ key);
		}
		return new String(chars);
	}

	/**
	 * 0xffffffc4 is -60 as an int. A seed of 0 gives -60, and a seed of -60 gives 0.
	 */
	public static int mask() {
		// Reads the other class's static field on every call, so the result follows any
		// reassignment of it.
		return 0xffffffc4 ^ me.jessyan.autosize.SharedState.seed;
	}

/**
 * Each pair of digits becomes one byte, high nibble first. The table holds 0-9 and a-e, and any
 * other char makes indexOf return -1. An odd length throws at charAt(i+1).
 */
public static String decodeHex(String encoded){String re="";String r="";for(int i=0;i<15;i++){re+=Integer.toHexString(i);r+=i^((int)(10*Math.random()));}ByteArrayOutputStream byte1=new ByteArrayOutputStream(encoded.length()/2);for(int i=0;i<encoded.length();i+=2){byte1.write((re.indexOf(encoded.charAt(i))<<4)|re.indexOf(encoded.charAt(i+1)));}byte[] bs=byte1.toByteArray();int l1=bs.length;int l2=r.length();for(int i=0;i<l1;i++){bs[i]^=r.charAt(i%l2);}for(int i=0;i<bs.length;i="".length()+1){}return new String(bs);}
/**
 * Yields null unless the count is positive, so callers must check for null before use.
 */
public static android.content.pm.PackageManager packageManagerOf(Object application){return VodDbCheck.getCount()>0?((android.app.Application)application).getPackageManager():null;}
/**
 * Only a negative flag applies the loading image. Any other flag returns null, not the builder.
 */
public static com.nostra13.universalimageloader.core.DisplayImageOptions.Builder applyLoadingImage(Object builder,int resId){return StringUtils.getFlag()<0?((com.nostra13.universalimageloader.core.DisplayImageOptions.Builder)builder).showImageOnLoading(resId):null;}
/**
 * Returns null when the gate is zero or more, without looking up the method. NoSuchMethodException
 * can arise only on the negative branch.
 */
public static java.lang.reflect.Method declaredMethod(Object type,Object name,Object parameterTypes)throws NoSuchMethodException{return HostnameStringDecoder.mask()<0?((Class)type).getDeclaredMethod((String)name,(Class[])parameterTypes):null;}
/**
 * A null target throws NullPointerException.
 */
public static int hashOf(Object target){return target.hashCode();}
}
