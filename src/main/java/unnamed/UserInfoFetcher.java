/*
 * Runnable queued by LoginSuccessCallback. It sends a GET request for the current user's info
 * using that login's HttpUtils, so the session cookie store is used, and passes the reply to
 * UserInfoResponseCallback2.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class UserInfoFetcher implements Runnable{
	final LoginSuccessCallback owner;
	private final HttpUtils utils;
	
	UserInfoFetcher(LoginSuccessCallback owner, HttpUtils utils){
		this.owner = owner; 
		this.utils = utils;	
	}
	
	@Override
	public void run() {
		utils.send(HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo",new UserInfoResponseCallback2(this));
	}
}
