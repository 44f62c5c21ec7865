/*
 * Handles the reply to a password login. A ret of "0" shows a success toast, copies the client's
 * cookies into a cleared persistent store, and takes the member id from a cookie named id. On a
 * first login it calls the presenter's openLeftOrRightHand. Otherwise it posts a
 * LoginCookieRunnable, which fetches user info and, through UserInfoCallback, opens the main
 * screen. Any other reply shows errDesc.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.zalriro.flypowersmart.beans.InfoBean0608;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class LoginCallback extends RequestCallBack<String> {

    private final HttpUtils httpUtils;
    final LoginHelper presenter;

    LoginCallback(LoginHelper presenter, HttpUtils httpUtils){
        this.presenter = presenter;
        this.httpUtils = httpUtils;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug("dev0608","onSuccess="+responseInfo.result);
        Gson gson=new Gson();
        if (responseInfo.result.contains("\"ret\":\"0\"")){
            Toast.makeText(presenter.activity, presenter.activity.getString(R.string.login_ok), Toast.LENGTH_SHORT).show();
            LogUtils.w("==返回结果="+responseInfo.result);
            InfoBean0608 infoBean = new InfoBean0608();
            // The result from NumberUtils.fromJson is cast back to InfoBean0608 and checked for
            // null before use.
            infoBean = (InfoBean0608) NumberUtils.fromJson(responseInfo.result,infoBean);
            if(infoBean!=null &&  Integer.parseInt(infoBean.getRet())==0){
                DefaultHttpClient client  = (DefaultHttpClient)httpUtils.getHttpClient();
                // Keeping the live client store in ProtocolUtils lets LoginCookieRunnable and
                // RefreshUserInfoRunnable install it on their HttpUtils before sending.
                ProtocolUtils.cookieStore = client.getCookieStore();
                Logger.debug("dev0901","cookieStore updated");
                List<Cookie> cookies = client.getCookieStore().getCookies();
                PreferencesCookieStore cookieStore = new PreferencesCookieStore(presenter.context);
                cookieStore.clear();
                // Every cookie is persisted. A uid cookie sets ProtocolUtils.uid, and an id cookie
                // is written to token, myselfid and both static member-id fields. Without an id
                // cookie, those values keep whatever they held before.
                for (Cookie cookie : cookies) {
                    cookieStore.addCookie(cookie);
                    if(cookie.getName().contentEquals("uid")){
                        ProtocolUtils.uid = cookie.getValue();
                    }
                    if(cookie.getName().contentEquals("id")){
                        PreferenceUtils.put(presenter.context,"token",cookie.getValue());
                        PreferenceUtils.put(presenter.context,"myselfid",cookie.getValue());
                        MyApplication.currentMemberId = cookie.getValue();
                        ProtocolUtils.userId = cookie.getValue();
                    }
                }

                // Only an isFirstLogin of "1" skips the user-info fetch; any other value,
                // including "0", posts the fetch on the main handler.
                if (infoBean.getErrDesc().getIsFirstLogin().contentEquals("1")){
                    presenter.openLeftOrRightHand();
                }else{
                    presenter.application.mainHandler.post(new LoginCookieRunnable(this, httpUtils));
                }
            }
        }else{
            InfoBean infoBean = gson.fromJson(responseInfo.result, InfoBean.class);
            Toast.makeText(presenter.activity, infoBean.errDesc+"你信不信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Logger.debug("dev0608","onFailure="+s);
        Toast.makeText(presenter.activity, s, Toast.LENGTH_SHORT).show();
    }
}
