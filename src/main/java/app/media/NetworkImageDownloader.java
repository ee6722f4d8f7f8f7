package app.media;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import f.a0;
import f.c0;
import f.x;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkImageDownloader extends BaseImageDownloader {
    private static short[] encodedChars = { -2484, -2456, -2460, -2462, -2464, -2523, -2441, -2464, -2444, -2448, -2464, -2442, -2447, -2523, -2461, -2460, -2452, -2455, -2464, -2463, -2523, -2446, -2452, -2447, -2451, -2523, -2441, -2464, -2442, -2443, -2454, -2453, -2442, -2464, -2523, -2458, -2454, -2463, -2464, -2523 };
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(result);
    }

    private final x client;

    public NetworkImageDownloader(Context context, x client) {
        super(context);
        this.client = client;
    }

    protected boolean isSuccessResponse(c0 response) {
        // Only a value of exactly 200 counts as success; anything else leads to the IOException
        // below.
        return response.H()==200;
    }

    @Override
    protected InputStream getStreamFromNetwork(
            String imageUri, Object extra) throws IOException {
        a0.a_2 requestBuilder = new a0.a_2().l(imageUri);
        c0 response = client.a(requestBuilder.b()).e0();

        if (response.M() && isSuccessResponse(response)) {
            // The body is buffered in 32 KB chunks. Math.toIntExact throws ArithmeticException if
            // the length exceeds the int range. The caller owns the returned stream and must close
            // it.
            return new ContentLengthInputStream(new BufferedInputStream(response.F().F(), 32 * 1024), Math.toIntExact(response.F().H()));
        }
        // Closed here because no stream is handed back on failure. The exception message ends with
        // the H() value.
        response.close();
        throw new IOException(decodeString(0, 40, -2555) + response.H());
    }
}
