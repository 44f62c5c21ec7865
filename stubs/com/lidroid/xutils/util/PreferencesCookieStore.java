// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: an Apache CookieStore
// kept in SharedPreferences, so cookies outlive a restart.
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesCookieStore implements CookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public PreferencesCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            Cookie c = decode(String.valueOf(e.getValue()));
            if (c != null) {
                cookies.put(e.getKey(), c);
            }
        }
        clearExpired(new Date());
    }

    private static String key(Cookie c) {
        return c.getName() + "@" + c.getDomain() + c.getPath();
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        String key = key(cookie);
        if (cookie.isExpired(new Date())) {
            cookies.remove(key);
            prefs.edit().remove(key).commit();
        } else {
            cookies.put(key, cookie);
            prefs.edit().putString(key, encode(cookie)).commit();
        }
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return new ArrayList<Cookie>(cookies.values());
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean removed = false;
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().isExpired(date)) {
                editor.remove(e.getKey());
                it.remove();
                removed = true;
            }
        }
        editor.commit();
        return removed;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        prefs.edit().clear().commit();
    }

    /**
     * Only these seven fields are stored, so a reloaded cookie has no comment. The xUtils store
     * serializes the comment as well.
     */
    private static String encode(Cookie c) {
        try {
            JSONObject o = new JSONObject();
            o.put("name", c.getName());
            o.put("value", c.getValue());
            o.put("domain", c.getDomain());
            o.put("path", c.getPath());
            o.put("secure", c.isSecure());
            o.put("version", c.getVersion());
            if (c.getExpiryDate() != null) {
                o.put("expiry", c.getExpiryDate().getTime());
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String s) {
        try {
            JSONObject o = new JSONObject(s);
            BasicClientCookie c = new BasicClientCookie(o.getString("name"), o.optString("value", null));
            c.setDomain(o.optString("domain", null));
            c.setPath(o.optString("path", null));
            c.setSecure(o.optBoolean("secure"));
            c.setVersion(o.optInt("version"));
            if (o.has("expiry")) {
                c.setExpiryDate(new Date(o.getLong("expiry")));
            }
            return c;
        } catch (JSONException e) {
            return null;
        }
    }
}
