/*
 * Handles the reply to a session refresh from the login screen. A transport failure and a reply
 * whose ret is "0" both make the activity restore its session, and on success the refresh date is
 * also saved. A body that fails to parse is dropped without any action.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;

public class RefreshCallback
  extends RequestCallBack<String>
{
  final LoginActivity activity;

  public RefreshCallback(LoginActivity loginActivity)
  {
    this.activity = loginActivity;
  }

  public void onFailure(HttpException error, String msg)
  {
    LoginActivity.triggerRestoreSession(activity);
  }

  public void onSuccess(ResponseInfo<String> responseInfo)
  {
    LogUtils.i(responseInfo.result);
    GsonBuilder gsonBuilder = new GsonBuilder();
    
    InfoBean bean;
    try
    {
      // Only InfoBean fields marked with @Expose are read; an empty body yields null, which the
      // check below skips.
      bean = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create().fromJson(responseInfo.result, InfoBean.class);
    }
    catch (JsonParseException e)
    {
      return;
    }

    if (bean != null && "0".equals(bean.ret))
    {
      LoginActivity.triggerRestoreSession(activity);    
      // Date.getDate() is the day of the month, 1 to 31, so the saved value, for example 17,
      // carries no month or year.
      PreferenceUtils.put(activity.getApplicationContext(), "refreshdate", new Date().getDate());      
    }

  }

}
