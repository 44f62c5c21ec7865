/*
 * Handles the user-info reply that LoginUserInfoTask requests. When the body contains "ret":"0" it
 * parses a SelfInfoBean, sets the name, icon, sex and age on the activity through the static
 * setters of AccountsLoginEn, and then saves them and the weight to preferences. Failures and
 * other bodies are ignored.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.AccountsLoginEn;
import com.zalriro.flypowersmart.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class UserInfoCallback7
extends RequestCallBack<String> {
    final LoginUserInfoTask parent;

    UserInfoCallback7(LoginUserInfoTask loginUserInfoTask) {
        this.parent = loginUserInfoTask;
    }

    @Override
    public void onFailure(HttpException httpException, String message) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        LogUtils.w("==用户信息===" + responseInfo.result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            SelfInfoBean selfInfoBean = gson.fromJson(responseInfo.result, SelfInfoBean.class);
            AccountsLoginEn.setProfileUserName(this.parent.activity, selfInfoBean.errDesc.UserName);
            AccountsLoginEn.setProfileIcon(this.parent.activity, selfInfoBean.errDesc.Icon);
            AccountsLoginEn.setProfileSex(this.parent.activity, 0);
            // Sex becomes 0 only when the text equals this literal, ignoring case, and 1 for any
            // other text. A null Sex would throw NullPointerException here.
            if (selfInfoBean.errDesc.Sex.equalsIgnoreCase("男")) {
                AccountsLoginEn.setProfileSex(this.parent.activity, 0);
            } else {
                AccountsLoginEn.setProfileSex(this.parent.activity, 1);
            }
            AccountsLoginEn.setProfileAge(this.parent.activity, 0);
            AccountsLoginEn.setProfileAge(this.parent.activity, DateUtils.getAge(selfInfoBean.errDesc.Birthday));
            // The preferences read the values back through the getters after the setters have run,
            // so they hold what the activity now has.
            PreferenceUtils.put(AccountsLoginEn.getApp(), "currentIcon", AccountsLoginEn.getProfileIcon(this.parent.activity));
            PreferenceUtils.put(AccountsLoginEn.getApp(), "currentUsername", AccountsLoginEn.getProfileUserName(this.parent.activity));
            PreferenceUtils.put(AccountsLoginEn.getApp(), "sex", AccountsLoginEn.getProfileSex(this.parent.activity));
            PreferenceUtils.put(AccountsLoginEn.getApp(), "age", AccountsLoginEn.getProfileAge(this.parent.activity));
            try {
                // The weight is cut toward zero, so "68.9" stores 68. Text that Double cannot
                // parse is only logged, and no weight is written.
                PreferenceUtils.put(AccountsLoginEn.getApp(), "weight", (int) Double.parseDouble(selfInfoBean.errDesc.Weight));
            } catch (NumberFormatException e) {
                LogUtils.w("==weight==" + selfInfoBean.errDesc.Weight);
            }
        }
    }
}
