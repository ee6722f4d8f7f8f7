/*
 * Keeps a set of counters and timestamps for the app in m and lets callers update them in memory
 * before writing them back. The constructor loads three ints and one long. e() marks a start time
 * in f, f() turns the time since then into e, c() counts one more in a and copies f into c, d()
 * counts one more in b, and g() saves a, b, e and c in one batch. h() stores the current time
 * under a separate key, which i() and j() read back lazily and cache in g. Every preference key
 * comes from the private $ helper.
 */
package com.umeng.analytics.b;

import android.content.Context;

/**
 * Counters and timestamps, loaded from and saved to m.
 */
public class o {

    /**
     * Every preference key is built from this table by $, which takes one slice of it and XORs it
     * with a key value given for that slice.
     */
    private static short[] $ = {6348, 6347, 6339, 6342, 6351, 6350, 6389, 6360, 6351, 6363, 6367, 6351, 6361, 6366, 6361, 6282, 9309, 9296, 9282, 9285, 9326, 9283, 9300, 9280, 9284, 9300, 9282, 9285, 9326, 9282, 9281, 9300, 9311, 9285, 9326, 9308, 9282, 3664, 3670, 3648, 3648, 3654, 3664, 3664, 3653, 3670, 3663, 3708, 3665, 3654, 3666, 3670, 3654, 3664, 3671, 9836, 9834, 9852, 9852, 9850, 9836, 9836, 9849, 9834, 9843, 9792, 9837, 9850, 9838, 9834, 9850, 9836, 9835, 4000, 4007, 4015, 4010, 4003, 4002, 3993, 4020, 4003, 4023, 4019, 4003, 4021, 4018, 4021, 4070, 2832, 2845, 2831, 2824, 2851, 2830, 2841, 2829, 2825, 2841, 2831, 2824, 2851, 2831, 2828, 2841, 2834, 2824, 2851, 2833, 2831, 242, 255, 237, 234, 193, 236, 251, 239, 235, 251, 237, 234, 193, 234, 247, 243, 251, 6684, 6682, 6668, 6668, 6666, 6684, 6684, 6665, 6682, 6659, 6704, 6685, 6666, 6686, 6682, 6666, 6684, 6683, 8775, 8768, 8776, 8781, 8772, 8773, 8830, 8787, 8772, 8784, 8788, 8772, 8786, 8789, 8786, 8705, 9606, 9611, 9625, 9630, 9653, 9624, 9615, 9627, 9631, 9615, 9625, 9630, 9653, 9625, 9626, 9615, 9604, 9630, 9653, 9607, 9625, 5884, 5873, 5859, 5860, 5839, 5858, 5877, 5857, 5861, 5877, 5859, 5860, 5839, 5860, 5881, 5885, 5877, 531, 540, 519, 518, 513, 554, 532, 534, 513, 540, 515, 532, 513, 528, 554, 513, 540, 536, 528, 4072, 4071, 4092, 4093, 4090, 4049, 4079, 4077, 4090, 4071, 4088, 4079, 4090, 4075, 4049, 4090, 4071, 4067, 4075, 3558, 3552, 3574, 3574, 3568, 3558, 3558, 3571, 3552, 3577, 3530, 3559, 3568, 3556, 3552, 3568, 3558, 3553, 7305, 7310, 7302, 7299, 7306, 7307, 7344, 7325, 7306, 7326, 7322, 7306, 7324, 7323, 7324, 7375, 8580, 8585, 8603, 8604, 8631, 8602, 8589, 8601, 8605, 8589, 8603, 8604, 8631, 8603, 8600, 8589, 8582, 8604, 8631, 8581, 8603, 8260, 8265, 8283, 8284, 8311, 8282, 8269, 8281, 8285, 8269, 8283, 8284, 8311, 8284, 8257, 8261, 8269, 9273, 9270, 9261, 9260, 9259, 9216, 9278, 9276, 9259, 9270, 9257, 9278, 9259, 9274, 9216, 9259, 9270, 9266, 9274};

    private static String h = $(237, 255, 3477);
    private static String i = $(255, 271, 7407);
    private static String j = $(271, 292, 8680);
    private static String k = $(292, 309, 8232);
    private static String l = $(309, 328, 9311);

    /**
     * 3600000 milliseconds is one hour, the upper bound that a() applies to e.
     */
    private final int d = 3600000;
    private Context m_2;
    private long f = 0;
    private int e;
    /**
     * Cached copy of the timestamp that h() stores; 0 means it has not been loaded yet or nothing
     * is stored.
     */
    private long g = 0;

    public int a;
    public int b;
    public long c;

    public o(Context context) {
        b(context);
    }

    public static com.umeng.analytics.d.d_2 a(Context context) {
        m prefs = m.a(context);
        com.umeng.analytics.d.d_2 snapshot = new com.umeng.analytics.d.d_2();
        // Each of the three stored values defaults to 0 when its key is missing.
        snapshot.c(prefs.a($(0, 16, 6314), 0));
        snapshot.d(prefs.a($(16, 37, 9265), 0));
        snapshot.a(prefs.a($(37, 55, 3619), 0));
        return snapshot;
    }

    private void b(Context context) {
        // Kept so that g(), h() and i() can open m again later without a caller passing a context.
        this.m_2 = context.getApplicationContext();
        m prefs = m.a(context);
        a = prefs.a($(55, 73, 9759), 0);
        b = prefs.a($(73, 89, 4038), 0);
        e = prefs.a($(89, 110, 2940), 0);
        c = prefs.a($(110, 127, 158), 0L);
    }

    // Elapsed time, capped at d.
    public int a() {
        // For example, an e of 5000000 returns 3600000, and an e of 1200 returns 1200.
        return e > d ? d : e;
    }

    public boolean b() {
        // Stays true until c() runs after e() has set f.
        return c == 0;
    }

    public void c() {
        a += 1;
        // c copies the start time that e() set, so e() must run first; otherwise c stays 0 and b()
        // keeps returning true.
        c = f;
    }

    public void d() {
        b += 1;
    }

    public void e() {
        f = System.currentTimeMillis();
    }

    public void f() {
        // The result is the elapsed milliseconds since e(), narrowed to an int.
        e = (int) (System.currentTimeMillis() - f);
    }

    public void g() {
        // All four fields go into one editor batch, and b() completes the write.
        m.a(m_2).a()
                .a($(127, 145, 6767), a)
                .a($(145, 161, 8737), b)
                .a($(161, 182, 9706), e)
                .a($(182, 199, 5776), c)
                .b();
    }

    public void h() {
        m.a(m_2).a()
                .a($(199, 218, 629), System.currentTimeMillis()).b();
    }

    public boolean i() {
        if (g == 0) {
            // Reads the store only while the cache is 0, so once a nonzero value is cached, later
            // h() calls do not change what i() and j() see.
            g = m.a(m_2).a($(218, 237, 3982), 0L);
        }
        return g == 0;
    }

    public long j() {
        // Falls back to the current time when no timestamp has been stored.
        return i() ? System.currentTimeMillis() : g;
    }

    private static String $(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each character is the table entry XORed with key and masked to 16 bits; end minus
            // start gives the length.
            cArr[i] = (char) (($[start + i] ^ key) & 65535);
        }
        return new String(cArr);
    }
}
