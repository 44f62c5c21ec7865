/*
 * Fetches the user's profile from the login screen. It first points the activity's HTTP client at
 * the cookie store that a login callback saved in ProtocolUtils, then sends a GET whose reply
 * UserInfoCallback4 stores.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class LoadUserInfoTask
  implements Runnable
{
  final LoginActivity activity;

  public LoadUserInfoTask(LoginActivity loginActivity)
  {
    this.activity = loginActivity;
  }

  public void run()
  {
    this.activity.client.configCookieStore(ProtocolUtils.cookieStore);
    String url = "http://appserv.example/MemberController/getUserInfo";
    activity.client.send(HttpMethod.GET,url, new UserInfoCallback4(this));
  }
}
