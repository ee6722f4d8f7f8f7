/*
 * Holds the byte array copies that ByteArrays exposes. copyRange null-checks both arrays and uses
 * System.arraycopy, and copyRangeDefault first resets chosen arguments from flag bits and then
 * routes back through ByteArrays.copyRange. copyOf bound-checks the end and copies a slice. The
 * argument names passed to the checks are rebuilt from keyTable by XOR.
 */
package app.codec.collect;

import codec.lang.internal.Checks;

import java.util.Arrays;

class ArrayCopier extends ArrayCopierBase {
	
	private static short keyTable[] = {7152, 7096, 7076, 7077, 7103, 7154, 1900, 1901, 1915, 1916, 1889, 1894, 1897, 1916, 
	1889, 1895, 1894, 6289, 6361, 6341, 6340, 6366, 6291, 3008, 3020, 3027, 3034, 3052, 3013, 3057, 3010, 3021, 3012, 
	3014, 2955, 3031, 3019, 3018, 3024, 2959, 2947, 3013, 3025, 3020, 3022, 3050, 3021, 3015, 3014, 3035, 2959, 2947,
	3031, 3020, 3050, 3021, 3015, 3014, 3035, 2954};
	
	private static String decodeString(int start, int end, int key){
		char ac[] = new char[end - start];
		for(int i = 0; i < end - start; i++)
			ac[i] = (char)(keyTable[start + i] ^ key);
		return new String(ac);
	}
	
	/**
	 * The copy of byte array
	 */
	public static byte[] copyRange(byte[] src, byte[] dest, int destInitPos, int srcInitPos, int size) {
		Checks.checkParameter(src, decodeString(0, 6, 7116));
		Checks.checkParameter(dest, decodeString(6, 17, 1800));
		// Copies size - srcInitPos elements, so size acts as an end index in src; srcInitPos 2 and
		// size 5 copy three bytes into dest starting at destInitPos.
		System.arraycopy(src, srcInitPos, dest, destInitPos, size - srcInitPos);
		return dest;
	}

	public static byte[] copyRangeDefault(byte[] src, byte[] dest, int destInitPos, int srcInitPos, int size, int data, Object obj) {
		// Bit 2 of data resets destInitPos to 0, bit 4 resets srcInitPos to 0, and bit 8 widens
		// size to src.length. With data = 12, all of src is copied to dest starting at the
		// original destInitPos. With bit 8 set, a null src throws NullPointerException before any
		// named check runs.
		destInitPos = (data & 2) == 0 ? destInitPos : 0;
		srcInitPos = (data & 4) == 0 ? srcInitPos : 0;
		size = (data & 8) == 0 ? size : src.length;
		dest = ByteArrays.copyRange(src, dest, destInitPos, srcInitPos, size);

		return dest;
	}

	public static byte[] copyOf(byte[] origin, int start, int end) {
		Checks.checkParameter(origin, decodeString(17, 23, 6317));
		// Only rejects end greater than origin.length; Arrays.copyOfRange itself throws for a
		// negative start or a start past end.
		IndexChecks.checkRange(end, origin.length);
		byte dest[] = Arrays.copyOfRange(origin, start, end);
		Checks.checkValue(dest, decodeString(23, 60, 2979));
		
		return dest;
	}
}
