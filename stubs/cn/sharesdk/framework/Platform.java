// Stand-in for ShareSDK (cn.sharesdk), a service of its maker that no registry serves:
// a platform to sign in with or share to. It answers on the main thread: an authorization
// completes for this device's stand-in account, a share completes once it is handed over.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db;
    private PlatformActionListener listener;

    public Platform(Context context) {
        db = new PlatformDb(context.getApplicationContext(), getName());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        db.authorize();
        complete(ACTION_AUTHORIZING, null);
    }

    /** Signs in if needed and answers with the account's profile. */
    public void showUser(String account) {
        db.authorize();
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", db.getUserId());
        user.put("nickname", db.getUserName());
        user.put("gender", db.getUserGender());
        user.put("icon", db.getUserIcon());
        complete(ACTION_USER_INFOR, user);
    }

    public void removeAccount() {
        db.removeAccount();
    }

    /** The last share handed to a platform and that platform's name (what the app shared, for a look from outside). */
    public static volatile ShareParams lastShared;
    public static volatile String lastSharedTo;

    public void share(ShareParams params) {
        lastShared = params;
        lastSharedTo = getName();
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What a share holds. */
    public static class ShareParams {
        public String title;
        public String titleUrl;
        public String text;
        public String url;
        public String siteUrl;
        public String imageUrl;
        public String imagePath;
        public Bitmap imageData;
        public int shareType;
    }
}
