package com.umeng.analytics.b;

/**
 * Stand-in for the Umeng analytics SDK's page record (its internal class p): a page name and the
 * milliseconds spent on it.
 */
public final class p {
    public final String a;
    public final long b;

    public p(String name, long duration) {
        a = name;
        b = duration;
    }
}
