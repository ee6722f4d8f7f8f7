/*
 * Abstract list base over BaseCollection that shares one RangeChecks instance, EMPTY, for
 * validating a start/end window against a size.
 */
package app.codec.collect;

import codec.lang.internal.ConstructorMarker;

import java.util.List;

public abstract class BaseList<E> extends BaseCollection<E> implements List<E> {
	/**
	 * Check range validation
	 */
	public static final class RangeChecks {
		private RangeChecks() {}
		/**
		 * The marker argument is not read, and EMPTY passes null; this constructor only forwards
		 * to the private one.
		 */
		public RangeChecks(ConstructorMarker marker) {
			this();
		}
		/**
		 * Throws IndexOutOfBoundsException when start is negative or end exceeds size, and after
		 * that IllegalArgumentException when start exceeds end. start 3, end 2 and size 5 pass the
		 * first test and fail the second, while end equal to size is allowed.
		 */
		public final void checkRange(int start, int end, int size){
			if(start < 0 || end > size){
				throw new IndexOutOfBoundsException(decodeString(0, 12, 5489) + start + decodeString(25, 37, 4964) + end + decodeString(37, 45, 996) + size);
			}
			if(start > end){
				throw new IllegalArgumentException(decodeString(0, 12, 5489) + start + decodeString(12, 25, 379) + end);
			}
		}
		private static short[] keyTable = {5378, 5381, 5392, 5379, 5381, 5432, 5407, 5397, 5396, 5385, 5451, 5457, 347, 325, 347, 286, 277, 287, 306, 277, 287, 286, 259, 321, 347, 4936, 4932, 4865, 4874, 4864, 4909, 4874, 4864, 4865, 4892, 4958, 4932, 968, 964, 919, 909, 926, 897, 990, 964};
		private static String decodeString(int start, int end, int key) {
			char ac[] = new char[end - start];
			for(int i = 0; i < end - start; i++)
				ac[i] = (char)(keyTable[start + i] ^ key);

			return new String(ac);
		}
	}
	
	public static final RangeChecks EMPTY = new RangeChecks(null);
}
