// Stand-in for Umeng update (com.umeng.update), a service of its maker that no registry serves:
// the update check finds no newer version.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    public static void update(Context context) {
        Log.d("UmengUpdateAgent", "no update available");
    }
}
