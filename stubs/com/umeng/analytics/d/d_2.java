package com.umeng.analytics.d;

/**
 * Stand-in for the Umeng analytics SDK's session counters (its internal class d.d_2): the three
 * counts a snapshot is made of.
 */
public class d_2 {
    public int a;
    public int c;
    public int d;

    public void a(int value) {
        a = value;
    }

    public void c(int value) {
        c = value;
    }

    public void d(int value) {
        d = value;
    }
}
