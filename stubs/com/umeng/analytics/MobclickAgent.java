// Stand-in for Umeng analytics (com.umeng.analytics), a service of its maker that no registry
// serves: the statistics the app reports are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    /** Called before the app kills its own process: nothing is left to send. */
    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }

    /** No online parameters are kept by this stand-in. */
    public static void updateOnlineConfig(Context context) {
    }
}
