/*
 * Runnable posted after a phone login that sends a GET for the user's info and passes the reply to
 * a UserInfoRefreshCallback linked back to this object.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class PhoneLoginUserInfoRunnable implements Runnable {

    final PhoneLoginCallback parent;
    private final HttpUtils httpUtils;

    PhoneLoginUserInfoRunnable(PhoneLoginCallback parent, HttpUtils httpUtils){
        this.parent = parent;
        this.httpUtils = httpUtils;
    }

    @Override
    public void run() {
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo", new UserInfoRefreshCallback(this));
    }
}
