/*
 * Sends the app's member and order requests as POSTs and hands each reply to its own callback
 * class. Every callback reports back through postResult to the caller's Handler, with message.what
 * as the outcome: 1 for success, 0 for a server rejection and -1 for a failed request. The
 * exchange request can also report 18001 to 18005. All calls share one HttpUtils per instance, and
 * each call sets the cookie store on it just before sending.
 */
package unnamed;

import static com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public class HttpApiImpl implements HttpApi{
	/**
	 * Every request from this instance uses this client, so its configuration carries over from
	 * one call to the next.
	 */
	private HttpUtils httpUtils = new HttpUtils();
	
	/**
	 * The callbacks use this to report. A null handler drops the result without a message, and
	 * obtainMessage takes a Message from the pool instead of allocating a new one.
	 */
	void postResult(Handler handler,Object obj,int what){
		if(handler!=null){
			Message message = handler.obtainMessage();
			message.obj=obj;
			message.what=what;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * 获取用户已兑换的奖品
	 */
	@Override
	public void fetchOrders(final Handler handler) {
		// The cookie store is set before each send, so the request carries the cookies kept in
		// ProtocolUtils.cookieStore, the same store HttpHelper uses.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(POST, "http://appserv.example/OrderController/getOrders", new OrdersCallback(this,handler));
	}
	
	/**
	 * 获取用户已兑换的奖品的详情
	 */
	@Override
	public void fetchOrderById(String orderId,final Handler handler){
		RequestParams parm = new RequestParams();
		parm.addBodyParameter("ID", orderId);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(POST, "http://appserv.example/OrderController/getOrderByID",parm, new OrderDetailCallback(this,handler));
	}
	
	/**
	 * 用户兑奖
	 */
	@Override
	public void exchangePrize(String prizeID, String addressID,final Handler handler) {
		RequestParams parm = new RequestParams();
		parm.addBodyParameter("prizeID", prizeID);
		parm.addBodyParameter("addressID", addressID);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// SubmitOrderCallback turns ret codes -18001 to -18005 into the positive what values 18001
		// to 18005.
		httpUtils.send(POST, "http://appserv.example/OrderController/exchange", parm, new SubmitOrderCallback(this,handler));
	}
	
	/**
	 * 保存地址信息
	 */
	@Override
	public void addAddress(String address,String name,String phone,final Handler handler) {
		RequestParams parm = new RequestParams();
		parm.addBodyParameter("address", address);
		parm.addBodyParameter("name",name);
		parm.addBodyParameter("phone",phone);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// On success the handler receives only the new AddressID, not the whole reply.
		httpUtils.send(POST, "http://appserv.example/MemberController/addAddress", parm, new AddAddressCallback(this,handler));
	}

	/**
	 * 保存用户信息
	 */
	@Override
	public void saveUserInfo(String username, String icon, String sex,
			String birthday, String height, String weight, String signature,
			String address, String hand, String brand,String sportAge,final Handler handler) {
		RequestParams parm = new RequestParams();
		parm.addBodyParameter("username", username);
		parm.addBodyParameter("icon", icon);
		parm.addBodyParameter("sex", sex);
		parm.addBodyParameter("birthday", birthday);
		parm.addBodyParameter("height", height);
		parm.addBodyParameter("weight", weight);
		parm.addBodyParameter("signature", signature);
		parm.addBodyParameter("address", address);
		// phone and email are always posted as empty strings, and no parameter feeds them.
		parm.addBodyParameter("phone", "");
		parm.addBodyParameter("email", "");
		parm.addBodyParameter("hand", hand);
		parm.addBodyParameter("brand", brand);
		parm.addBodyParameter("sportAge", sportAge);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// On success the handler receives the firstSave value read from errDesc. A reply that
		// cannot be parsed is posted as 0 with the raw text.
		httpUtils.send(POST, "http://appserv.example/MemberController/SaveUserNew", parm, new SaveUserInfoCallback(this,handler));
	}

	/**
	 * 获取地址信息
	 */
	@Override
	public void fetchAddresses(final Handler handler) {
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(POST, "http://appserv.example/MemberController/getAddress", new AddressListCallback(this,handler));
	}

	/**
	 * 更新地址信息
	 */
	@Override
	public void updateAddress(String address,String name,String phone,final Handler handler) {
		RequestParams parm = new RequestParams();
		parm.addBodyParameter("address", address);
		parm.addBodyParameter("name",name);
		parm.addBodyParameter("phone",phone);
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(POST, "http://appserv.example/MemberController/updateAddress", parm, new UpdateAddressCallback(this,handler));
	}
	
	/**
	 * 签到
	 */
	@Override
	public void signIn(final Handler handler){
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// SignInCallback posts errDesc rather than the raw reply, and posts nothing when ret is
		// neither 0 nor -1.
		httpUtils.send(POST, "http://appserv.example/MemberController/signIn", new SignInCallback(this,handler));
	}

	/** 签到（同 signIn） */
	public void sign(final Handler handler) {
		signIn(handler);
	}

	/**
	 * 获取用户个人信息
	 */
	@Override
	public void fetchUserInfo(final Handler handler) {
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(POST, "http://appserv.example/MemberController/getUserInfoOfNew", new UserInfoCallback3(this,handler));
	}
}
