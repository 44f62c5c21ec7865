/*
 * Shows which QQ, WeChat and phone logins are linked to the signed-in account and lets the user
 * link or unlink each one. onCreate looks up the views and calls loadData, but the rows only
 * change when onEventMainThread receives a ListItem with flags 39 and index 1. That event's JSON
 * text is parsed and handed to updateAccountInfo. Clicks then read the bound flags and ids that
 * updateAccountInfo last wrote, and choose between an unbind POST and a bind flow. Both POSTs go
 * through xUtils HttpUtils with the shared ProtocolUtils.cookieStore.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.AccountControllBeans;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import unnamed.AccountAuthListener;
import unnamed.AccountControllerHandler;
import unnamed.AccountInfoCallback2;
import unnamed.AccountRefreshTask;
import unnamed.AltAccountInfoCallback;
import unnamed.ZalriroApi;
import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ProtocolUtils;
import unnamed.StatusBarHelper;

public class AccountController extends Activity implements OnClickListener {

	private RelativeLayout qqLayout, wechatLayout, passwordLayout,
			phoneLayoutBar;
	private ImageView backButton;
	private TextView phoneText, wechatText, qqText;
	/**
	 * Written only by updateAccountInfo; until it first runs every flag is false, so each row
	 * click starts a bind flow.
	 */
	private boolean phoneBound = false;
	private boolean wechatBound = false;
	private boolean qqBound = false;
	private String phoneAccountId, wechatOpenId, qqOpenId;
	private Handler handler = new AccountControllerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_controller);
		StatusBarHelper.setStatusBar(true, false, this, R.color.orange);
		initViews();
		// initViews must run first because updateAccountInfo writes to the TextViews it looks up.
		loadData();
	}

	private void initViews() {
		this.qqLayout = (RelativeLayout) findViewById(R.id.ll_qq_controller);
		this.wechatLayout = (RelativeLayout) findViewById(R.id.ll_wechat_controller);
		this.passwordLayout = (RelativeLayout) findViewById(R.id.ll_password_controller);
		this.phoneLayoutBar = (RelativeLayout) findViewById(R.id.in_phone_layout_btn);
		this.backButton = (ImageView) findViewById(R.id.account_controller_back);
		this.phoneText = (TextView) findViewById(R.id.in_phone_binding_text);
		this.wechatText = (TextView) findViewById(R.id.in_wechat_binding_text);
		this.qqText = (TextView) findViewById(R.id.in_qq_binding_text);

		this.phoneLayoutBar.setOnClickListener(this);
		this.passwordLayout.setOnClickListener(this);
		this.wechatLayout.setOnClickListener(this);
		this.qqLayout.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each bindable row toggles on its flag: bound means unbind with the id saved by
		// updateAccountInfo, unbound means start that channel's bind flow.
		switch (v.getId()) {
		case R.id.account_controller_back:
			finish();
			break;
		case R.id.in_phone_layout_btn:
			if (phoneBound) {
				unbindAccount(phoneAccountId);
			} else {
				intent = new Intent(this, BindPhoneActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_password_controller:
			startActivity(new Intent(this, AlterPassword.class));
			break;
		case R.id.ll_wechat_controller:
			if (wechatBound) {
				unbindAccount(wechatOpenId);
			} else {
				Platform p = new Wechat(this);
				// Type "2" here and "1" for QQ below are the codes updateAccountInfo reads back as
				// WeChat and QQ.
				authorizePlatform(p, "2");
			}
			break;
		case R.id.ll_qq_controller:
			// 根据绑定情况做相应的点击事件作为绑定或解绑用
			if (qqBound) {
				unbindAccount(qqOpenId);
			} else {
				Platform p = new QQ(this);
				authorizePlatform(p, "1");
			}
			break;
		default:
			break;
		}
	}

	private void loadData() {
		ZalriroApi.getMyAccount();
	}

	public static void callLoadData(AccountController controller) {
		controller.loadData();
	}

	/**
	 * POSTs the auth token, platform openId and type code to bindQQorWX with the cookies in
	 * ProtocolUtils.cookieStore; the response goes to AccountInfoCallback2 together with this
	 * activity and a Gson.
	 */
	private void bindAccount(String token, String id, String typeId) {
		RequestParams params = new RequestParams();

		params.addBodyParameter("token", token);
		params.addBodyParameter("openId", id);
		params.addBodyParameter("type", typeId);

		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		httpUtils.send(HttpMethod.POST,
				"http://appserv.racketapp.example/AccountMngController/bindQQorWX",
				params, new AccountInfoCallback2(AccountController.this, gson));
	}

	/**
	 * Static bridge letting code outside the class reach the private bindAccount.
	 */
	public static void callBindAccount(AccountController controller,
			String token, String id, String typeId) {
		controller.bindAccount(token, id, typeId);
	}
	
	/**
	 * The id sent as userID is the entry's getID value, so for the phone row it is phoneAccountId,
	 * not the number shown.
	 */
	private void unbindAccount(String accountInfoId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userID", accountInfoId);
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		httpUtils.send(HttpMethod.POST,
				"http://appserv.racketapp.example/AccountMngController/unbind",
				params, new AltAccountInfoCallback(AccountController.this, gson));
	}

	/**
	 * Resets every label and flag to unbound before reading the list, so a channel absent from the
	 * response shows as unlinked rather than keeping stale state. Types "1", "2" and "3" mark QQ,
	 * WeChat and phone, and other types are skipped. An empty list leaves all three unbound, and a
	 * repeated type lets the later entry's id win. The phone row shows getUserID instead of the
	 * bound label.
	 */
	private void updateAccountInfo(AccountControllBeans accountControllBeans) {
		Logger.log("dana0608", "setAccountMsg");
		qqText.setText("未绑定");
		wechatText.setText("未绑定");
		phoneText.setText("未绑定");
		qqBound = false;
		wechatBound = false;
		phoneBound = false;
		if (accountControllBeans.getErrDesc().size() > 0) {
			for (int i = 0; i < accountControllBeans.getErrDesc().size(); i++) {
				switch (accountControllBeans.getErrDesc().get(i).getType()) {
				case "1":
					qqText.setText("已绑定");
					qqBound = true;
					qqOpenId = accountControllBeans.getErrDesc().get(i)
							.getID();
					break;
				case "2":
					wechatText.setText("已绑定");
					wechatBound = true;
					wechatOpenId = accountControllBeans.getErrDesc().get(i)
							.getID();
					break;
				case "3":
					phoneText.setText(accountControllBeans.getErrDesc().get(i)
							.getUserID());
					phoneBound = true;
					phoneAccountId = accountControllBeans.getErrDesc().get(i)
							.getID();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Starts a new plain thread for AccountRefreshTask on every call; nothing keeps a reference to
	 * it.
	 */
	private void startBackgroundLoad() {
		Thread thread = new Thread(new AccountRefreshTask(this));
		thread.start();
	}

	public static void callStartBackgroundLoad(AccountController controller) {
		controller.startBackgroundLoad();
	}

	public static Handler getHandler(AccountController controller) {
		return controller.handler;
	}

	@Override
	protected void onResume() {
		// Paired with unregister in onPause, so this screen only receives events while it is in
		// the foreground.
		EventBus.getDefault().register(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	/**
	 * EventBus delivers this on the main thread, which lets updateAccountInfo touch views
	 * directly; the event text must be JSON matching AccountControllBeans.
	 */
	public void onEventMainThread(ListItem item) {
		Gson gson = new Gson();
		if (item.flags == 39) {
			switch (item.index) {
			case 1:
				AccountControllBeans accountControllBeans = gson.fromJson(
						item.text, AccountControllBeans.class);
				updateAccountInfo(accountControllBeans);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The listener is set before authorize so the authorization outcome reaches
	 * AccountAuthListener, which gets this activity and the type code.
	 */
	public void authorizePlatform(Platform platform, String type) {
		platform.setPlatformActionListener(new AccountAuthListener(this, type));
		platform.authorize();
	}
}
