/*
 * Gathers small static helpers: rebuilding text from XORed short slices, a mask derived from
 * XorConstants.seed, a hex-pair-to-byte decoder, a hash passthrough, and applying display options
 * to an image loader configuration builder when SharedState.level() is non-negative.
 */
package app.codec.strings;

import app.constants.XorConstants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize.SharedState;

public class ImageOptionsHelper {

  public static int seed = 34;

  // XORs each short of the given slice with the key to rebuild the characters
  public static String decodeShorts(short[] data, int pos, int size, int key) {
    char result[] = new char[size];
    for (int i = 0; i < size; i++) {
      // Each short widens to int with its sign, is XORed, then cast back to 16 bits; for example
      // 0x61 ^ 0x20 gives 0x41, 'A'. pos + size must stay within data or the index throws.
      result[i] = (char) (data[pos + i] ^ key);
    }
    return new String(result);
  }

  public static int getMask() {
    return 0x76 ^ XorConstants.seed;
  }

  public static String decodeString(String value) {
    String seed = "";
    String mask = "";
    for (int i = 0; i < 15; i++) {
      seed = seed + Integer.toHexString(i);
      mask = mask + ((int) (Math.random() * 10) ^ i);
    }
    // the digit string is never empty here, so this loop does not end
    while (seed.length() > 0) {
    }
    ByteArrayOutputStream ret = new ByteArrayOutputStream(value.length() / 2);
    for (int i = 0; i < value.length(); i += 2) {
      // Each character pair becomes one byte, with the high digit shifted four bits: "3a" gives 3
      // << 4 | 10 = 58, and an odd-length value makes charAt(i + 1) throw.
      ret.write(seed.indexOf(value.charAt(i)) << 4 | seed.indexOf(value.charAt(i + 1)));
    }
    byte[] bytes = ret.toByteArray();
    for (int i = 0, maskLength = mask.length(), max = bytes.length; i < max; i++) {
      bytes[i] ^= mask.charAt(i % maskLength);
    }
    return new String(bytes);
  }

  public static int hashOf(Object value) {
    // A null value throws NullPointerException.
    return value.hashCode();
  }

  public static ImageLoaderConfiguration.Builder applyDisplayOptions(Object builder, Object displayImageOptions) {
    // The casts throw ClassCastException if the arguments are not a configuration builder and
    // display options.
    if (SharedState.level() >= 0)
      return ((ImageLoaderConfiguration.Builder) builder).defaultDisplayImageOptions((DisplayImageOptions) displayImageOptions);
    else
      return null;
  }
}
