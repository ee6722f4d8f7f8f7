/*
 * Callbacks for HTTP/2 streams pushed by a server, each keyed by stream id, covering the request
 * headers, response headers, body data and a reset. DEFAULT accepts every push and throws its body
 * away.
 */
package app.net.http2;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okio.BufferedSource;

public interface PushObserver {
	boolean onRequest(int streamId, List<Header> requestHeaders, boolean last);

	boolean onHeaders(int streamId, List<Header> responseHeaders);

	boolean onData(int streamId, BufferedSource source, int byteCount, boolean last)
			throws IOException;

	void onReset(int streamId, ErrorCode errorCode);

	// Default observer: skips the pushed data and answers true everywhere.
	PushObserver DEFAULT = new PushObserver() {
		@Override
		public boolean onRequest(int streamId, List<Header> requestHeaders,
		                         boolean last) {
			return true;
		}

		@Override
		public boolean onHeaders(int streamId, List<Header> responseHeaders) {
			return true;
		}

		@Override
		public boolean onData(int streamId, BufferedSource source, int byteCount, boolean last)
				throws IOException {
			// Skipping consumes the byteCount bytes from source without keeping them.
			source.skip(byteCount);
			return true;
		}

		@Override
		public void onReset(int streamId, ErrorCode errorCode) {
		}
	};
}
