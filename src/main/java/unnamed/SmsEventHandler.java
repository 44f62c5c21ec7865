/*
 * Receives SMS SDK events and ignores those whose result is complete. For any other result it
 * casts the data to a Throwable and prints its stack trace, so every non-complete event must carry
 * a Throwable.
 */
package unnamed;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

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
    if (result == SMSSDK.RESULT_COMPLETE)
    {
      return;
    }
    ((Throwable)data).printStackTrace();

  }

}
