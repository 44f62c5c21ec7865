/*
 * Installs the login session's cookie store on the HttpUtils, then requests the user's info.
 * UserInfoCallback turns the reply into saved info and opens the main screen.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class LoginCookieRunnable implements Runnable {

    private final HttpUtils httpUtils;
    final LoginCallback parent;

    LoginCookieRunnable(LoginCallback parent, HttpUtils httpUtils){
        this.parent = parent;
        this.httpUtils = httpUtils;
    }

    @Override
    public void run() {
        // The store is configured before send, so the GET goes out with it.
        httpUtils.configCookieStore(ProtocolUtils.cookieStore);
        Logger.debug("dev0901","cookieStore configured");
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo",new UserInfoCallback(this));
    }
}
