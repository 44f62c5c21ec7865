/*
 * Stores the current user's profile from a user-info reply. A reply containing ret "0" is parsed,
 * and its name, icon, sex, age and weight are written to the application's preferences. Failures
 * and other replies change nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class UserInfoResponseCallback extends RequestCallBack<String> {

    final RefreshUserInfoRunnable parent;

    UserInfoResponseCallback(RefreshUserInfoRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson =new  Gson();
        LogUtils.w("==用户信息==="+responseInfo.result);
        if (responseInfo.result.contains("\"ret\":\"0\"")) {
            SelfInfoBean selfInfoData=gson.fromJson(responseInfo.result, SelfInfoBean.class);
            String currentUsername=selfInfoData.errDesc.UserName;
            String currentIcon=selfInfoData.errDesc.Icon;
            // Sex is 0 when the value matches the fixed string, ignoring case, and 1 for anything
            // else.
            int currentSex= selfInfoData.errDesc.Sex.equalsIgnoreCase("男")?0:1;
            int currentAge= DateUtils.getAge(selfInfoData.errDesc.Birthday);
            PreferenceUtils.put(parent.presenter.application,"currentIcon",currentIcon);
            PreferenceUtils.put(parent.presenter.application,"currentUsername",currentUsername);
            PreferenceUtils.put(parent.presenter.application, "sex", currentSex);
            PreferenceUtils.put(parent.presenter.application, "age", currentAge);
            // Weight is parsed as a double and truncated, so "65.8" is stored as 65. An unparsable
            // value skips only the weight, after the other four values have been written.
            try {
                PreferenceUtils.put(parent.presenter.application, "weight",(int) Double.parseDouble(selfInfoData.errDesc.Weight));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
    }

}
