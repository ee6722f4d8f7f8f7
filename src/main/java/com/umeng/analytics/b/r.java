package com.umeng.analytics.b;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.c.d_2;
import com.umeng.analytics.d.s;
import com.umeng.common.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class r {
    private static short[] $ = {5498, 5496, 5487, 5490, 5485, 5490, 5487, 5490, 5502, 5480, 9513, 54, 52, 35, 62, 33, 62, 35, 62, 50, 36, 7059, 6215, 6206, 6201, 6255, 6206, 6192, 6201, 6264, 6209, 5947, 5052, 5054, 5033, 5044, 5035, 5044, 5033, 5044, 5048, 5038, 9344, 9346, 9365, 9352, 9367, 9352, 9365, 9352, 9348, 9362, 4855, 4821, 4824, 4825, 4822, 4819, 4825, 4817, 4859, 4829, 4831, 4820, 4814, 8278, 8266, 8259, 8263, 8277, 8259, 8198, 8261, 8263, 8266, 8266, 8198, 8193, 8265, 8264, 8310, 8263, 8257, 8259, 8309, 8274, 8263, 8276, 8274, 8206, 8195, 8277, 8207, 8193, 8198, 8260, 8259, 8256, 8265, 8276, 8259, 8198, 8265, 8264, 8310, 8263, 8257, 8259, 8291, 8264, 8258, 1585, 1587, 1572, 1593, 1574, 1593, 1572, 1593, 1589, 1571};

    private static String a = $(111, 121, 1616);
    private final Map<String, Long> b = new HashMap();
    private final ArrayList<p> c = new ArrayList();

    public static List<s> a(m prefs) {
        String raw = prefs.a($(0, 10, 5403), "");
        if ("".equals(raw)) {
            return null;
        }
        ArrayList<s> list = new ArrayList();
        try {
            String[] entries = raw.split($(10, 11, 9490));
            for (int i = 0; i < entries.length; i++) {
                if (!TextUtils.isEmpty(entries[i])) {
                    list.add(new d_2(entries[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    // Ends the most recently started entry.
    public void a() {
        String latestKey = null;
        synchronized (this.b) {
            long latestStart = 0;
            for (Map.Entry<String, Long> entry : this.b.entrySet()) {
                if (entry.getValue().longValue() > latestStart) {
                    latestStart = entry.getValue().longValue();
                    latestKey = entry.getKey();
                }
            }
        }
        if (latestKey != null) {
            b(latestKey);
        }
    }

    public void a(Context context) {
        m prefs = m.a(context);
        m.a_2 editor = prefs.a();
        synchronized (this.c) {
            if (this.c.size() > 0) {
                String existing = prefs.a($(11, 21, 87), "");
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(existing)) {
                    builder.append(existing).append($(21, 22, 7080));
                }
                for (p record : this.c) {
                    builder.append(String.format($(22, 31, 6172), record.a, record.b))
                            .append($(31, 32, 5888));
                }
                this.c.clear();
                builder.deleteCharAt(builder.length() - 1);
                editor.a($(32, 42, 5085));
                editor.a($(42, 52, 9441), builder.toString());
            }
        }
        editor.b();
    }

    public void a(String str) {
        if (!TextUtils.isEmpty(str)) {
            synchronized (this.b) {
                this.b.put(str, System.currentTimeMillis());
            }
        }
    }

    public void b(String str) {
        if (!TextUtils.isEmpty(str)) {
            Long start;
            synchronized (this.b) {
                start = this.b.remove(str);
            }
            if (start == null) {
                Log.e($(52, 65, 4794), String.format($(65, 111, 8230), str));
                return;
            }
            long duration = System.currentTimeMillis() - start.longValue();
            synchronized (this.c) {
                this.c.add(new p(str, duration));
            }
        }
    }

    private static String $(int start, int end, int key) {
        char[] cArr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cArr[i] = (char) (($[start + i] ^ key) & 65535);
        }
        return new String(cArr);
    }
}
