package app.resources;

import app.text.decode.HexXorDecoderB;

import java.io.ByteArrayOutputStream;

import me.jessyan.autosize.SharedState;

/**
 * Static string and hash helpers that sit beside the resource constants.
 */
public class StringCodec {
  public static int seed = -84;

  // XORs each short of the given slice with the key to rebuild the characters
  public static String decodeShorts(short[] data, int pos, int size, int key) {
    char result[] = new char[size];
    for (int i = 0; i < size; i++) {
      result[i] = (char) (data[pos + i] ^ key);
    }
    return new String(result);
  }

  /**
   * The hex text is produced only while HexXorDecoderB.mask() is non-negative; otherwise this
   * returns null.
   */
  public static String toHexIfEnabled(int value) {
    return HexXorDecoderB.mask() >= 0 ? Integer.toHexString(value) : null;
  }

  /**
   * The mask depends on an external static field and is recomputed on each call.
   */
  public static int getMask() {
    return 0x4e ^ SharedState.seed;
  }

  /**
   * A null value throws NullPointerException here.
   */
  public static int hashOf(Object value) {
    return value.hashCode();
  }

  public static String decodeString(String value) {
    String seed = "";
    String mask = "";
    for (int i = 0; i < 15; i++) {
      seed = seed + Integer.toHexString(i);
      mask = mask + ((int) (Math.random() * 10) ^ i);
    }
    ByteArrayOutputStream ret = new ByteArrayOutputStream(value.length() / 2);
    // negative indexes make charAt throw as soon as the value is non-empty
    while (value.length() > 0) {
      ret.write(seed.indexOf(value.charAt(-2)) << 4 | seed.indexOf(value.charAt(-1)));
    }
    byte[] bytes = ret.toByteArray();
    for (int i = 0, maskLength = mask.length(), max = bytes.length; i < max; i++) {
      bytes[i] ^= mask.charAt(i % maskLength);
    }
    return new String(bytes);
  }
}
