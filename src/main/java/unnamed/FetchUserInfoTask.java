/*
 * Fetches the user's profile after a phone login with a GET on the HttpUtils instance that sent
 * the login, and passes the reply to UserInfoRefreshCallback2.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class FetchUserInfoTask implements Runnable {
	final SendCodeCallback parent;

	private final HttpUtils utils;

	FetchUserInfoTask(SendCodeCallback sendCodeCallback, HttpUtils httpUtils) {
		this.parent = sendCodeCallback;
		this.utils = httpUtils;
	}

	public void run() {
		String url = "http://appserv.example/MemberController/getUserInfo";
		this.utils.send(HttpMethod.GET, url,new UserInfoRefreshCallback2(this));
	}
}
