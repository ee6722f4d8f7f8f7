// Stand-in for the Umeng analytics service (com.umeng.analytics.MobclickAgent): no analytics are
// sent from this build.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /**
     * Empty bodies: unlike Umeng, nothing is recorded or sent.
     */
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
