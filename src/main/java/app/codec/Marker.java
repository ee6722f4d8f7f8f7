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

	private Marker() {}

	private static short[] keyTable = {24235, 24239, 24244, 24236, 24233, 24238, 24302, 24213, 24238, 24233, 24244};
	
	private static String decodeString(int i, int i1, int i2) {
		char ac[] = new char[i1 - i];
		for(int i3 = 0; i3 < i1 - i; i3++)
			ac[i3] = (char)(keyTable[i + i3] ^ i2);

		return new String(ac);
	}
}
