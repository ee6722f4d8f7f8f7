/*
 * One bound check that throws IndexOutOfBoundsException when its first argument exceeds the
 * second, with a message built from keyTable fragments and both values.
 */
package app.codec.collect;

/**
 * Index bound check
 *
 */
class IndexChecks {

	/**
	 * Equal values pass. ArrayCopier.copyOf calls this as (end, length), so end may equal the
	 * array length but not exceed it.
	 */
	public static final void checkRange(int start, int end) {
		if (start > end){
			throw new IndexOutOfBoundsException(decodeString(0, 9, 291) + start + decodeString(9, 33, 7870) + end + decodeString(33, 35, 5150));
		} else {
			return;
		}
	}

	private static short keyTable[] = {343, 332, 362, 333, 327, 326, 347, 259, 267, 7831, 7838, 7895, 7885, 7838, 7897, 7884, 7899, 
	7903, 7882, 7899, 7884, 7838, 7882, 7894, 7903, 7888, 7838, 7885, 7895, 7876, 7899, 7838, 7830, 5175, 5168};
	
	private static String decodeString(int start, int end, int key){
		char ac[] = new char[end - start];
		for(int i = 0; i < end - start; i++)
			ac[i] = (char)(keyTable[start + i] ^ key);
		return new String(ac);
	}
}
