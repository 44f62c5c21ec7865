package unnamed;

import cn.smssdk.EventHandler;

import com.zalriro.flypowersmart.activity.LoginActivity;

public class SmsEventHandler
  extends EventHandler
{
  final LoginActivity activity;

  public SmsEventHandler(LoginActivity loginActivity)
  {
    this.activity = loginActivity;
  }

  public void afterEvent(int event, int result, Object data)
  {
    if (result == -1)
    {
      return;
    }
    ((Throwable)data).printStackTrace();

  }

}
