/*
 * Handles the reply to a phone login. A ret of "0" persists the client's cookies and takes the
 * member id from the id cookie. It then either calls the presenter's openLeftOrRightHand on a
 * first login, or shows a success toast and posts a PhoneLoginUserInfoRunnable, which fetches user
 * info and opens the main screen. A ret of "-10011" saves the phone number and shows a
 * LoginPromptDialog; any other reply shows errDesc.
 */
package unnamed;

import android.view.Window;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.zalriro.flypowersmart.beans.InfoBean0608;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

class PhoneLoginCallback extends RequestCallBack<String> {

    final LoginHelper presenter;
    private final HttpUtils httpUtils;
    /**
     * The number that was sent, kept so the -10011 branch can store it under PHONE.
     */
    private final String phone;

    PhoneLoginCallback(LoginHelper presenter, HttpUtils httpUtils, String phone){
        this.presenter = presenter;
        this.httpUtils = httpUtils;
        this.phone = phone;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug("dev0608","onSuccess="+responseInfo.result);
        Gson gson=new Gson();
        if (responseInfo.result.contains("\"ret\":\"0\"")){
            InfoBean0608 infoBean = gson.fromJson(responseInfo.result, InfoBean0608.class);
            if(infoBean!=null &&  Integer.parseInt(infoBean.getRet())==0){
                DefaultHttpClient client  = (DefaultHttpClient)httpUtils.getHttpClient();
                // The live store is shared through ProtocolUtils so later runnables can install it
                // on their HttpUtils.
                ProtocolUtils.cookieStore = client.getCookieStore();
                List<Cookie> cookies = client.getCookieStore().getCookies();
                PreferencesCookieStore cookieStore = new PreferencesCookieStore(presenter.context);
                // Clearing first leaves only this session's cookies in the persisted store.
                // Without an id cookie, the token and member-id values stay unchanged.
                cookieStore.clear();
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

                if (infoBean.getErrDesc().getIsFirstLogin().contentEquals("1")){
                    presenter.openLeftOrRightHand();
                }else{
                    // Only the non-first-login path shows the success toast.
                    Toast.makeText(presenter.activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                    presenter.application.mainHandler.post(new PhoneLoginUserInfoRunnable(this, httpUtils));
                }
            }
        }else if (responseInfo.result.contains("\"ret\":\"-10011\"")) {
            PreferenceUtils.put(presenter.activity, "PHONE", phone);
            LoginPromptDialog loginPromptDialog = new LoginPromptDialog(presenter.activity);
            // This is requested before show, since Android rejects window features once a dialog's
            // content has been added.
            loginPromptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loginPromptDialog.show();
        }else{
            // Any ret other than "0" and "-10011" reaches here and is shown as the parsed errDesc
            // text.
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
