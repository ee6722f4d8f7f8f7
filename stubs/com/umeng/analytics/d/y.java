package com.umeng.analytics.d;

/**
 * Stand-in for the Umeng analytics SDK's traffic record (its internal class y): the growth of two
 * traffic counters.
 */
public class y {
    public int a;
    public int c;

    public void a(int value) {
        a = value;
    }

    public void c(int value) {
        c = value;
    }
}
