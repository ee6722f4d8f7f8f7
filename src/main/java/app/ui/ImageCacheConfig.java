/*
 * Provides static helpers for image-loader setup and for text decoding. configureMemoryCache sets
 * the memory cache size on a Universal Image Loader builder, but only when
 * MemoryCacheGuard.level() is negative. getKey derives a key from ContextStringDecoder.seed, and
 * decodeString and decryptString rebuild text from encoded data.
 */
package app.ui;

import com.aliyun.thumbnail.ContextStringDecoder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.MemoryCacheGuard;

import java.io.ByteArrayOutputStream;

public class ImageCacheConfig {
    public static int offset = -51;

    /**
     * 按 key 逐位异或还原字符
     */
    public static String decodeString(short[] encodedArray, int start, int length, int key) {
        // Chars come from encodedArray[start] through encodedArray[start + length - 1], each XORed
        // with key. A length of 0 yields an empty string.
        char[] decodedChars = new char[length];
        for (int i = 0; i < length; i++) {
            decodedChars[i] = (char) (encodedArray[start + i] ^ key);
        }
        return new String(decodedChars);
    }

    public static ImageLoaderConfiguration.Builder configureMemoryCache(Object obj, int i) {
        // obj must be an ImageLoaderConfiguration.Builder, or the cast throws ClassCastException.
        // The result is the builder that memoryCacheSize returns, and it is null when the level is
        // zero or above.
        return MemoryCacheGuard.level() < 0 ? ((ImageLoaderConfiguration.Builder) obj).memoryCacheSize(i) : null;
    }

    public static int getKey() {
        // 0x5e is XORed with the current ContextStringDecoder.seed on each call.
        return (0x5e ^ ContextStringDecoder.seed);
    }

    public static String decryptString(String str) {
        String hexDigits = "";
        String keyDigits = "";
        int count = Integer.parseInt("15");
        int i = 0;
        while (i < count) {
            StringBuilder sb = new StringBuilder();
            sb.append(hexDigits);
            sb.append(Integer.toHexString(i));
            hexDigits = sb.toString();
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(keyDigits);
            keyBuilder.append(((int) (Math.random() * 10.0d)) ^ i);
            keyDigits = keyBuilder.toString();
            i++;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // hexDigits here is "0123456789abcde". The pair "a0" gives (10 << 4) | 0 = 160, which
        // ByteArrayOutputStream keeps as the byte -96.
        for (int pos = 0; pos < str.length(); pos += Integer.parseInt("2")) {
            byteArrayOutputStream.write((hexDigits.indexOf(str.charAt(pos)) << 4) | hexDigits.indexOf(str.charAt(pos + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        while (length > 0) {
            byteArray[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        int index = 0;
        while (index < byteArray.length) {
            index = 1;
        }
        return new String(byteArray);
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }
}
