/*
 * Public facade whose three static methods forward unchanged to the package-private ArrayCopier,
 * so callers outside the package reach its copies and checks here.
 */
package app.codec.collect;

/**
 * support for byte array
 *
 */
public final class ByteArrays extends ByteArraysBase{
	public static byte[] copyRange(byte[] src, byte[] dest, int destInitPos, int srcInitPos, int size){
		return ArrayCopier.copyRange(src, dest, destInitPos, srcInitPos, size);
	}
	
	/**
	 * ArrayCopier.copyRangeDefault calls back into copyRange on this class, so both paths finish
	 * in the same null-checked copy.
	 */
	public static byte[] copyRangeDefault(byte[] src, byte[] dest, int destInitPos, int srcInitPos, int size, int data, Object obj){
		return ArrayCopier.copyRangeDefault(src, dest, destInitPos, srcInitPos, size, data, obj);
	}
	
	public static byte[] copyOf(byte[] src, int start, int end){
		return ArrayCopier.copyOf(src, start, end);
	}
	
}
