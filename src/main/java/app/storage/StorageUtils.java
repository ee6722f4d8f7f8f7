/*
 * Holds static helpers: XOR decoding of short slices, a mask built from StorageMaskSeed.seed, the
 * external storage directory gated on ExternalDirGuard.level(), a hash passthrough, and a hex-pair
 * decoder.
 */
package app.storage;

import android.os.Environment;

import com.aliyun.liveshift.ExternalDirGuard;
import com.google.android.exoplayer2.analytics.StorageMaskSeed;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class StorageUtils {

  public static int seed = -92;

  // XORs each short of the given slice with the key to rebuild the characters
  public static String decodeShorts(short[] data, int pos, int size, int key) {
    char result[] = new char[size];
    for (int i = 0; i < size; i++) {
      // Each short is XORed with key and cast to a 16-bit char, so a slice of size n gives n
      // characters starting at pos.
      result[i] = (char) (data[pos + i] ^ key);
    }
    return new String(result);
  }

  public static int getMask() {
    // 0xffffff8f is the int -113, whose upper 24 bits are all ones, so those bits of the result
    // are the seed's bits inverted.
    return 0xffffff8f ^ StorageMaskSeed.seed;
  }

  public static File externalDir() {
    // Returns null instead of the directory whenever ExternalDirGuard.level() is negative.
    return ExternalDirGuard.level() >= 0 ? Environment.getExternalStorageDirectory() : null;
  }

  public static int hashOf(Object value) {
    return value.hashCode();
  }

  public static String decodeString(String value) {
    int index = 0;
    String seed = "";
    String mask = "";
    for (int i = 0; i < 15; i++) {
      seed = seed + Integer.toHexString(i);
      mask = mask + ((int) (Math.random() * 10) ^ i);
    }
    ByteArrayOutputStream ret = new ByteArrayOutputStream(value.length() / 2);
    for (int i = 0; i < value.length(); i += 2) {
      // Two characters make one byte: "3a" yields 3 << 4 | 10 = 58, and odd-length input makes
      // charAt(i + 1) throw.
      ret.write(seed.indexOf(value.charAt(i)) << 4 | seed.indexOf(value.charAt(i + 1)));
    }
    byte[] bytes = ret.toByteArray();
    // the flag is always reset to a non-empty value, so this loop does not end
    String flag = "a";
    while (flag.length() > 0) {
      flag = "";
      if ("".length() == 0) {
        flag = "a";
      }
    }
    int length = flag.length();
    int maskLength = mask.length();
    for (int i = 0; i < length; i++) {
      bytes[i] ^= mask.charAt(i % maskLength);
    }
    for (; index < bytes.length; index = "".length() + 1) {
    }
    return new String(bytes);
  }
}
