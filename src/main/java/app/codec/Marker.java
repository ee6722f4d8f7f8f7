/*
 * Singleton whose toString builds eleven characters from keyTable with a fixed XOR key instead of
 * returning the default identity text.
 */
package app.codec;

/**
 * 单例对象
 *
 */
public final class Marker {
	public static final Marker INSTANCE = new Marker();

    @Override
    public String toString() {
    	return decodeString(0, 11, 24256);
    }

	/**
	 * Private, so INSTANCE stays the only Marker.
	 */
	private Marker() {}

	private static short[] keyTable = {24235, 24239, 24244, 24236, 24233, 24238, 24302, 24213, 24238, 24233, 24244};
	
	private static String decodeString(int start, int end, int key) {
		char ac[] = new char[end - start];
		for(int i = 0; i < end - start; i++)
			ac[i] = (char)(keyTable[start + i] ^ key);

		return new String(ac);
	}
}
