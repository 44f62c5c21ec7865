// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the image loader; the app
// only creates one (its images go through Universal Image Loader).
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }
}
