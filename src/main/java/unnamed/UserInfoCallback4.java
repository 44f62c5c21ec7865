/*
 * Parses the profile reply for the login screen and copies name, icon, sex, age and weight into
 * the activity and preferences. Only a body containing "ret":"0" is parsed; other replies and
 * transport failures change nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class UserInfoCallback4
  extends RequestCallBack<String>
{
  final LoadUserInfoTask parent;

  UserInfoCallback4(LoadUserInfoTask loadUserInfoTask)
  {
    this.parent = loadUserInfoTask;
  }

  public void onFailure(HttpException error, String msg)
  {
  }

  public void onSuccess(ResponseInfo<String> response)
  {
    Gson gson = new Gson();
    LogUtils.w("==用户信息===" + response.result);
    if (response.result.contains("\"ret\":\"0\""))
    {
      SelfInfoBean bean = gson.fromJson(response.result, SelfInfoBean.class);

      LoginActivity.setProfileUserName(this.parent.activity, bean.errDesc.UserName);
      LoginActivity.setProfileIcon(this.parent.activity, bean.errDesc.Icon);
      // Sex ends as 0 when the reply's Sex equals the fixed literal below, ignoring case, and as 1
      // for any other value.
      LoginActivity.setProfileSex(this.parent.activity, 0);
      if (bean.errDesc.Sex.equalsIgnoreCase("男"))
      {
        LoginActivity.setProfileSex(this.parent.activity, 0);
      }
      else
      {
        LoginActivity.setProfileSex(this.parent.activity, 1);
      }
      // Age is derived from the birthday by TimeUtils.toAge.
      LoginActivity.setProfileAge(this.parent.activity, 0);
      LoginActivity.setProfileAge(this.parent.activity, TimeUtils.toAge(bean.errDesc.Birthday));
      // Preferences are written from the activity's fields after they are set, so both hold the
      // same values.
      PreferenceUtils.put(LoginActivity.getApp(), "currentIcon", LoginActivity.getProfileIcon(this.parent.activity));
      PreferenceUtils.put(LoginActivity.getApp(), "currentUsername", LoginActivity.getProfileUserName(this.parent.activity));
      PreferenceUtils.put(LoginActivity.getApp(), "sex", LoginActivity.getProfileSex(this.parent.activity));
      PreferenceUtils.put(LoginActivity.getApp(), "age", LoginActivity.getProfileAge(this.parent.activity));
      // Weight is parsed as a double and truncated, so "65.8" stores 65; text that does not parse
      // leaves the saved weight unchanged.
      try {
        PreferenceUtils.put(LoginActivity.getApp(), "weight", (int) Double.parseDouble(bean.errDesc.Weight));
      } catch (NumberFormatException ignored) {
      }
    }
  }
}
