// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: logging tagged with the
// calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String cls = caller.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    /**
     * Every call is logged here. In xUtils, each level is gated by a static allow flag and the tag
     * can carry a custom prefix.
     */
    public static void d(String content) {
        Log.d(tag(), String.valueOf(content));
    }

    public static void i(String content) {
        Log.i(tag(), String.valueOf(content));
    }

    public static void w(String content) {
        Log.w(tag(), String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(tag(), String.valueOf(content));
    }

    public static void e(String content, Throwable tr) {
        Log.e(tag(), String.valueOf(content), tr);
    }
}
