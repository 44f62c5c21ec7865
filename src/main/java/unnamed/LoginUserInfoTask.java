/*
 * Runnable that first points the activity's httpClient at ProtocolUtils.cookieStore, so the
 * request carries the cookies kept at login. It then sends a GET for the user info, whose reply
 * UserInfoCallback7 handles.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.AccountsLoginEn;
import com.lidroid.xutils.http.client.HttpRequest;

public class LoginUserInfoTask
implements Runnable {
    final AccountsLoginEn activity;

    public LoginUserInfoTask(AccountsLoginEn accountsLoginEn) {
        this.activity = accountsLoginEn;
    }

    @Override
    public void run() {
        this.activity.httpClient.configCookieStore(ProtocolUtils.cookieStore);
        this.activity.httpClient.send(HttpRequest.HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo", new UserInfoCallback7(this));
    }
}
