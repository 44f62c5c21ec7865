// Stand-in for Umeng push (com.umeng.message), a service of its maker that no registry serves:
// the device's push tags, kept on this device.
package com.umeng.message.tag;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {
    private final SharedPreferences prefs;

    public TagManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public Result add(String... tags) throws Exception {
        Set<String> all = new HashSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
        all.addAll(Arrays.asList(tags));
        prefs.edit().putStringSet("tags", all).commit();
        return new Result("ok", all.size());
    }

    public static class Result {
        public final String status;
        public final int remain;

        Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Result{status='" + status + "', remain=" + remain + "}";
        }
    }
}
