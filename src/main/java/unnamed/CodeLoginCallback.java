/*
 * Handles the server reply to a code-based login. A reply whose raw text holds a ret of "0" is
 * parsed, the HTTP client's cookies are copied into a cleared persistent store, and the id carried
 * in errDesc is saved to preferences and the shared static fields. It then posts a
 * CodeLoginUserInfoRunnable on the application's main handler, which fetches user info and opens
 * the password-change screen. A ret of "-10011" is ignored, "-20005" shows a fixed message, and
 * any other reply shows errDesc.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class CodeLoginCallback extends RequestCallBack<String> {

    final LoginHelper presenter;
    private final HttpUtils httpUtils;

    CodeLoginCallback(LoginHelper presenter, HttpUtils httpUtils){
        this.presenter = presenter;
        this.httpUtils = httpUtils;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug("dev0608","onSuccess");
        Gson gson=new Gson();
        // The raw text is matched before any parsing, so only the exact quoted form "ret":"0" with
        // no spaces reaches this branch.
        if (responseInfo.result.contains("\"ret\":\"0\"")){
            InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
            if(infoBean!=null &&  Integer.parseInt(infoBean.ret)==0){
                DefaultHttpClient client  = (DefaultHttpClient)httpUtils.getHttpClient();
                ProtocolUtils.cookieStore = client.getCookieStore();
                List<Cookie> cookies = client.getCookieStore().getCookies();
                // Clearing before the copy leaves only this session's cookies persisted; a cookie
                // named uid also sets ProtocolUtils.uid.
                PreferencesCookieStore cookieStore = new PreferencesCookieStore(presenter.context);
                cookieStore.clear();
                for (Cookie cookie : cookies) {
                    cookieStore.addCookie(cookie);
                    if(cookie.getName().contentEquals("uid")){
                        ProtocolUtils.uid = cookie.getValue();
                    }
                }
                // Here the member id comes from errDesc rather than from an id cookie, and it is
                // stored under both token and myselfid.
                PreferenceUtils.put(presenter.context,"token",infoBean.errDesc);
                PreferenceUtils.put(presenter.context,"myselfid",infoBean.errDesc);
                MyApplication.currentMemberId = infoBean.errDesc;
                ProtocolUtils.userId = infoBean.errDesc;
                Toast.makeText(presenter.activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                // The runnable is given the same HttpUtils whose client holds the login cookies.
                presenter.application.mainHandler.post(
                        new CodeLoginUserInfoRunnable(this, httpUtils));
            }
        }else if (responseInfo.result.contains("\"ret\":\"-10011\"")) {
            // no message is shown for this code
        }else if (responseInfo.result.contains("\"ret\":\"-20005\"")) {
            Toast.makeText(presenter.activity, "验证码错误，请重新输入!", Toast.LENGTH_SHORT).show();
        }else{
            InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
            Toast.makeText(presenter.activity,infoBean.errDesc,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.debug("dev0608","onFailure="+ s);
        Toast.makeText(presenter.activity, R.string.connectServerFailure, Toast.LENGTH_SHORT).show();
    }
}
