/*
 * Installs the shared session cookie store on the HttpUtils and requests the user's info;
 * UserInfoResponseCallback stores the profile fields.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class RefreshUserInfoRunnable implements Runnable {

    final LoginHelper presenter;
    private final HttpUtils httpUtils;

    RefreshUserInfoRunnable(LoginHelper presenter, HttpUtils httpUtils) {
        this.presenter = presenter;
        this.httpUtils = httpUtils;
    }

    @Override
    public void run() {
        // The store that a login callback placed in ProtocolUtils is installed before the send.
        httpUtils.configCookieStore(ProtocolUtils.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo", new UserInfoResponseCallback(this));
    }
}
