/*
 * Runnable posted after a code login that sends a GET for the user's info and hands the reply to a
 * FixPasswordUserInfoCallback linked back through this object.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class CodeLoginUserInfoRunnable implements Runnable {

    final CodeLoginCallback parent;
    private final HttpUtils httpUtils;

    CodeLoginUserInfoRunnable(CodeLoginCallback parent, HttpUtils httpUtils){
        this.parent = parent;
        this.httpUtils = httpUtils;
    }

    @Override
    public void run() {
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo", new FixPasswordUserInfoCallback(this));
    }
}
