/*
 * Receives the user-info reply after a phone login. When the parsed ret is exactly "0", it saves
 * the info through the presenter, reached via PhoneLoginUserInfoRunnable and PhoneLoginCallback,
 * and opens the main screen. Failures are only logged.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.UserInfoBean0608;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoRefreshCallback extends RequestCallBack<String> {

    final PhoneLoginUserInfoRunnable parent;

    UserInfoRefreshCallback(PhoneLoginUserInfoRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.debug("dev0608","onSuccess="+responseInfo.result);
        Gson gson=new Gson();
        UserInfoBean0608 infoBean = gson.fromJson(responseInfo.result, UserInfoBean0608.class);
        // A null result or any ret other than "0" leaves the user on the current screen.
        if(infoBean!=null && "0".equals(infoBean.getRet())){
            parent.parent.presenter.saveUserInfo(infoBean);
            parent.parent.presenter.openMainActivity();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        Logger.debug("dev0608","onFailure="+ msg);
    }
}
