// Stand-in for Umeng push (com.umeng.message), a service of its maker that no registry serves:
// no message is ever pushed; enabling registers a device token made once and kept on this device,
// and the alias and tags the app sets are kept there too.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.proguard.aa$e;
import com.umeng.message.tag.TagManager;

import java.util.UUID;

import org.json.JSONException;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void enable(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            // The stub makes a random 32-hex-digit token once and keeps it in preferences. The
            // real SDK is given its device token by the push server.
            token = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString("device_token", token).putBoolean("enabled", true).commit();
        final String registered = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    callback.onRegistered(registered);
                }
            });
        }
    }

    public void disable() {
        prefs.edit().putBoolean("enabled", false).commit();
    }

    /** Marks the app as started (push statistics). */
    public void onAppStart() {
        prefs.edit().putLong("app_start", System.currentTimeMillis()).commit();
    }

    public boolean addAlias(String alias, String type) throws aa$e, JSONException, Exception {
        if (alias == null || alias.isEmpty()) {
            throw new aa$e("alias is empty");
        }
        prefs.edit().putString("alias_" + type, alias).commit();
        return true;
    }

    /**
     * The alias argument is only checked for being empty, and whatever alias is kept for that type
     * is removed. The SDK removes the named alias.
     */
    public boolean removeAlias(String alias, String type) throws aa$e, JSONException, Exception {
        if (alias == null || alias.isEmpty()) {
            throw new aa$e("alias is empty");
        }
        prefs.edit().remove("alias_" + type).commit();
        return true;
    }

    public TagManager getTagManager() {
        return new TagManager(prefs);
    }
}
