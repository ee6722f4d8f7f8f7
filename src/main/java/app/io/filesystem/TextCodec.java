/*
 * Static string helpers. decodeChars XORs a slice of a short array with one key. decode parses hex
 * pairs into bytes and XORs each byte with a key character chosen by its index. seedMask and
 * hashOf each wrap one call.
 */
package app.io.filesystem;

import com.google.android.exoplayer2.database.TextCacheMaskSeed;

import java.io.ByteArrayOutputStream;

public class TextCodec {
	public static int seed = -72;

	/**
	 * Reads size entries starting at srcArray[pos]; with key 3, a value of 5 becomes char code 6.
	 */
	public static String decodeChars(short srcArray[], int pos, int size, int key) {
		char destArray[] = new char[size];
		for (int i = 0; i < size; i++) {
			destArray[i] = (char) (srcArray[pos + i] ^ key);
		}

		return new String(destArray);
	}

	public static int seedMask() {
		return 0xffffffcb ^ TextCacheMaskSeed.seed;
	}

	public static int hashOf(Object obj) {

		return obj.hashCode();
	}

	public static String decode(String asciiHex) {

		String hexAlphabet = "", xorKey = "";
		for (int i = 0; i < 15; i++) {
			hexAlphabet = new StringBuffer().append(hexAlphabet).append(Integer.toHexString(i)).toString();
			xorKey = new StringBuffer().append(xorKey).append(i ^ (int) (Math.random() * 10)).toString();
		}

		ByteArrayOutputStream baraos = new ByteArrayOutputStream(asciiHex.length() / 2);

		for (int index = 0; index < asciiHex.length(); index += 2) {
			int temp = hexAlphabet.indexOf(asciiHex.charAt(index)) << 4;
			temp |= hexAlphabet.indexOf(asciiHex.charAt(index + 1));

			baraos.write(temp);
		}

		byte[] byteArr = baraos.toByteArray();
		// Walks from the last byte to the first; each byte is XORed on its own with key character
		// (k - 1) % length, so the order does not change the result.
		for (int k = byteArr.length; k > 0; k--) {
			byteArr[k - 1] = (byte) (byteArr[k - 1] ^ xorKey.charAt((k - 1) % xorKey.length()));
		}

		int z = 0;
		while (z < byteArr.length) {
			z = "".length() + 1;
		}
		return new String(byteArr);
	}
}
