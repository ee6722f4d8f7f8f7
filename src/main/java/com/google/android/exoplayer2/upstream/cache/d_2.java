package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

/**
 * Utility methods to access some values from {@link ContentMetadata} directly.
 */
public final class d_2 {
    private static short[] $ = new short[] {255, 226, 245, 197, 246, 255, 244, 9935, 9938, 9925, 9973, 9944, 9935, 9934, 9923, 9944};
    /**
     * Unlike the sibling decoders, the second argument is an exclusive end index, not a length. So
     * $(0, 7, k) yields 7 chars from indexes 0 to 6.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

  /**
   * Returns the long value stored in {@code metadata} under a fixed key, or -1 if it is not set.
   */
  public static long a(ContentMetadata metadata) {
        // -1 is the sentinel for an absent value, so a stored -1 cannot be told apart from no
        // value.
        return metadata.get($(0, 7, 154), -1L);
  }

  /**
   * Returns the URI stored in {@code metadata} under a fixed key, or {@code null} if it is not set.
   */
  public static Uri b(ContentMetadata metadata) {
      // The explicit cast selects the String overload of get, so an absent entry returns null.
      String uriString = metadata.get($(7, 16, 9898), (String) null);

    return uriString != null ? Uri.parse(uriString) : null;
  }
}
