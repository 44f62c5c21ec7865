/*
 * Runnable that sends a GET request for the current user's info and passes the reply to
 * DebugUserInfoResponseCallback. It uses the HttpUtils from LoginDebugCallback, whose client holds
 * the login cookie store.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

class DebugUserInfoFetcher implements Runnable{
	final LoginDebugCallback owner;
	private final HttpUtils utils;
	
	DebugUserInfoFetcher(LoginDebugCallback owner, HttpUtils utils){
		this.owner = owner; 
		this.utils = utils;	
	}
	
	@Override
	public void run() {
		utils.send(HttpMethod.GET, "http://appserv.example/MemberController/getUserInfo",new DebugUserInfoResponseCallback(this));
	}
}
