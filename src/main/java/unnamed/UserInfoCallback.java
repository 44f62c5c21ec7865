/*
 * Receives the user-info reply after a password login. When the text holds a ret of "0", it saves
 * the parsed info through the presenter and opens the main screen. Failures are ignored.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.UserInfoBean0608;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoCallback extends RequestCallBack<String> {

    final LoginCookieRunnable parent;

    UserInfoCallback(LoginCookieRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug("dev0901","onSuccess="+responseInfo.result);
        Gson gson=new Gson();
        if (responseInfo.result.contains("\"ret\":\"0\"")){
            UserInfoBean0608 infoBean = gson.fromJson(responseInfo.result, UserInfoBean0608.class);
            if(infoBean!=null && infoBean.getRet().contains("0")){
                // parent.parent walks back from LoginCookieRunnable to LoginCallback to reach the
                // presenter.
                parent.parent.presenter.saveUserInfo(infoBean);
                parent.parent.presenter.openMainActivity();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {

    }
}
