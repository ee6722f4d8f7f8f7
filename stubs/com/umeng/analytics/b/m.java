package com.umeng.analytics.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Umeng analytics SDK's preference store (its internal class m): the analytics
 * counters, kept in the app's own SharedPreferences file.
 */
public final class m {
    private static m instance;
    private final SharedPreferences prefs;

    private m(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_analytics", Context.MODE_PRIVATE);
    }

    public static synchronized m a(Context context) {
        if (instance == null) {
            instance = new m(context);
        }
        return instance;
    }

    public int a(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long a(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String a(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public a_2 a() {
        return new a_2(prefs.edit());
    }

    /** Collects changes and writes them together on b(). */
    public static final class a_2 {
        private final SharedPreferences.Editor editor;

        a_2(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public a_2 a(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public a_2 a(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public a_2 a(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public a_2 a(String key) {
            editor.remove(key);
            return this;
        }

        public boolean b() {
            return editor.commit();
        }
    }
}
