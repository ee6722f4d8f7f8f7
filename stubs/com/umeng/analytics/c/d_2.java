package com.umeng.analytics.c;

import com.umeng.analytics.d.s;

/**
 * Stand-in for the Umeng analytics SDK's stored page entry (its internal class c.d_2): one entry
 * of the stored page list, kept as it was stored.
 */
public class d_2 extends s {
    public final String a;

    public d_2(String entry) {
        a = entry;
    }
}
