/*
 * An IOException that keeps the ErrorCode of a reset HTTP/2 stream, with a message made of a
 * decoded prefix followed by the code.
 */
package app.net.http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {

	public final ErrorCode errorCode;

	public StreamResetException(ErrorCode errorCode) {
		// decodeString can run before errorCode is set because it is static and reads only
		// encodedStrings.
		super(decodeString(0, 18, 3767) + errorCode);
		this.errorCode = errorCode;
	}

	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedStrings[i + start] ^ key);
		}
		return new String(chars);
	}

	private static short[] encodedStrings =  {3780, 3779, 3781, 3794, 3798, 3802, 3735, 3776, 3798, 3780, 3735, 3781, 3794, 3780, 3794, 3779, 3725, 3735};
}
