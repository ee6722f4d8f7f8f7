package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class c_2 {

  /**
   * Returns the key of the given {@link DataSpec}, or its URI as a string if it has no key.
   */
  public static String a(DataSpec dataSpec) {
    // A non-null key wins, even when it is empty. The URI string is used only when key is null.
    return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
  }
}
