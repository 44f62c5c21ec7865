/*
 * Finishes a login. A network failure posts a ListItem tagged 28 with -1, and a body without
 * "ret":"0" posts 0. On success it shares the client's cookie store through ProtocolUtils, copies
 * every cookie into a cleared PreferencesCookieStore and records the uid cookie. It then stores
 * the returned ID under "token" and "myselfid" and in two static fields, and only after that posts
 * 1.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.Context;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean0608;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class LoginCallback4
extends RequestCallBack<String> {
    private final HttpUtils httpUtils;
    private final Context context;

    LoginCallback4(HttpUtils httpUtils, Context context) {
        this.httpUtils = httpUtils;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException httpException, String message) {
        EventBus.getDefault().post(new ListItem(message, -1, 28));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.log("devtag0608", "成功");
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            InfoBean0608 infoBean = ZalriroApi.gson.fromJson(responseInfo.result, InfoBean0608.class);
            // The cast requires httpUtils to wrap a DefaultHttpClient. Any other client throws
            // ClassCastException here, before any state is saved.
            DefaultHttpClient defaultHttpClient = (DefaultHttpClient)this.httpUtils.getHttpClient();
            ProtocolUtils.cookieStore = defaultHttpClient.getCookieStore();
            List<Cookie> cookies = defaultHttpClient.getCookieStore().getCookies();
            // Persist the session cookies and remember the uid cookie
            PreferencesCookieStore preferencesCookieStore = new PreferencesCookieStore(this.context);
            // Clearing first means the saved store holds only the cookies this login's client has.
            preferencesCookieStore.clear();
            for (Cookie cookie : cookies) {
                preferencesCookieStore.addCookie(cookie);
                // If several cookies are named uid, the last one wins. If none is,
                // ProtocolUtils.uid keeps its earlier value.
                if (!cookie.getName().contentEquals("uid")) continue;
                ProtocolUtils.uid = cookie.getValue();
            }
            PreferenceUtils.put(this.context, "token", infoBean.getErrDesc().getID());
            PreferenceUtils.put(this.context, "myselfid", infoBean.getErrDesc().getID());
            MyApplication.currentMemberId = infoBean.getErrDesc().getID();
            ProtocolUtils.userId = infoBean.getErrDesc().getID();
            EventBus.getDefault().post(new ListItem(responseInfo.result, 1, 28));
            return;
        }
        EventBus.getDefault().post(new ListItem(responseInfo.result, 0, 28));
    }
}
