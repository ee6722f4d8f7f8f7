/*
 * Image downloader for Universal Image Loader that fetches network URIs with a supplied OkHttp
 * client instead of the base class's connection. Each request runs synchronously on the calling
 * thread. A successful reply comes back as a buffered stream that reports the body length, and any
 * other reply is closed and raised as an IOException carrying the status code.
 */
package app.media;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class NetworkImageDownloader extends BaseImageDownloader {
    /**
     * Message table read by decodeString for the failure exception.
     */
    private static short[] encodedChars = { -2484, -2456, -2460, -2462, -2464, -2523, -2441, -2464, -2444, -2448, -2464, -2442, -2447, -2523, -2461, -2460, -2452, -2455, -2464, -2463, -2523, -2446, -2452, -2447, -2451, -2523, -2441, -2464, -2442, -2443, -2454, -2453, -2442, -2464, -2523, -2458, -2454, -2463, -2464, -2523 };
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

    private final OkHttpClient client;

    public NetworkImageDownloader(Context context, OkHttpClient client) {
        super(context);
        this.client = client;
    }

    protected boolean isSuccessResponse(Response response) {
        // Only 200 counts, so other 2xx codes such as 204 are treated as failures. Subclasses may
        // override this check.
        return response.code() == HttpURLConnection.HTTP_OK;
    }

    @Override
    protected InputStream getStreamFromNetwork(
            String imageUri, Object extra) throws IOException {
        Request.Builder requestBuilder = new Request.Builder().url(imageUri);
        Response response = client.newCall(requestBuilder.build()).execute();

        if (response.isSuccessful() && isSuccessResponse(response)) {
            // The body is read through a 32 KiB buffer. Math.toIntExact throws ArithmeticException
            // when the length exceeds the int range, and an unknown length arrives as -1.
            return new ContentLengthInputStream(new BufferedInputStream(response.body().byteStream(), 32 * 1024), Math.toIntExact(response.body().contentLength()));
        }
        // Closed here because no stream is handed back on failure. The exception message ends with
        // the code() value.
        response.close();
        throw new IOException(decodeString(0, 40, -2555) + response.code());
    }
}
