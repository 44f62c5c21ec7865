// Stand-in for ShareSDK (cn.sharesdk), a service of its maker that no registry serves:
// the account of a platform on this device. The stand-in account (user id, token, name) is made
// once and kept in SharedPreferences, so every sign-in with a platform is the same member.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Locale;

public class PlatformDb {
    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.platformName = platformName;
        this.prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    /** Makes the account on first use, and a new token after removeAccount. */
    void authorize() {
        SecureRandom random = new SecureRandom();
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getString("userId", null) == null) {
            String id = String.format(Locale.US, "%015d", Math.abs(random.nextLong()) % 1000000000000000L);
            editor.putString("userId", id);
            editor.putString("userName", platformName + " user " + id.substring(id.length() - 4));
        }
        if (prefs.getString("token", null) == null) {
            editor.putString("token", String.format(Locale.US, "%016x%016x", random.nextLong(), random.nextLong()));
        }
        editor.commit();
    }

    void removeAccount() {
        prefs.edit().remove("token").commit();
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public String getUserGender() {
        return "m";
    }

    public String getUserIcon() {
        return "";
    }

    @Override
    public String toString() {
        return "{\"platform\":\"" + platformName + "\",\"userID\":\"" + getUserId() + "\",\"nickname\":\"" + getUserName() + "\"}";
    }
}
