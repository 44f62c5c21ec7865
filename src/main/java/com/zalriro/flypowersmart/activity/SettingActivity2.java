/*
 * Settings screen that builds four menu lists, handles back and logout, shares to social platforms
 * and exchanges framed commands with a connected device through its characteristics. Clicks on
 * list items go to separate listener objects, which reach back into the activity through the
 * static accessors at the end. A single PopupWindow is shown through showPopup, and its confirm
 * button routes to onClick, which sends a command frame chosen by the public state field. Device
 * replies arrive in onBroadcastHandled once onResume has registered the activity with
 * app.connection; a verified 0x04 or 0x05 reply dismisses the popup and clears the breakpoint
 * cache.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.ListViewInScrollView;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.proguard.aa$e;

import org.json.JSONException;

import unnamed.ConnectionListener;
import unnamed.ProtocolUtils;
import unnamed.AppConstants;
import unnamed.FileUtils;
import unnamed.InfoListAdapter;
import unnamed.ResourceUtils;
import unnamed.ShareHelper;
import unnamed.StatusBarHelper;
import unnamed.SettingMenuClickListener;
import unnamed.HelpMenuClickListener;
import unnamed.SettingCacheClickListener;
import unnamed.SettingAboutClickListener;
import unnamed.SettingMenuTouchListener;
import unnamed.SettingMenuBackListener;
import unnamed.SettingMenuDismissListener;
import unnamed.SettingMenuSyncTask;

/**
 * Implementing ConnectionListener lets app.connection deliver device broadcasts to
 * onBroadcastHandled.
 */
public class SettingActivity2 extends Activity implements View.OnClickListener ,RadioGroup.OnCheckedChangeListener,ConnectionListener
{
	private Button logoutButton;
	private MyApplication app;

	/**
	 * Chooses the command that onClick sends after a click: 0x04 or 0x05 send that byte as the
	 * frame type, and any other value sends nothing. It is public and is not assigned anywhere in
	 * this class.
	 */
	public int state;
	private ImageView backButton;
	private TextView titleView;

	private ListViewInScrollView firstList;
	private ListViewInScrollView secondList;
	private ListViewInScrollView thirdList;
	private ListViewInScrollView fourthList;

	private View overlayView;
	private View popupLayout;

	private IWXAPI wxApi;

	/**
	 * One window is reused across showPopup calls, and its content view is replaced each time; the
	 * reply handler dismisses it on a 0x04 or 0x05 reply.
	 */
	private PopupWindow sharePopup;
	/**
	 * Points at the edit field of the most recently inflated popup, which is hidden when showPopup
	 * is called without hasEdit.
	 */
	private EditText popupEditText;
	
	/**
	 * The content and title parameters are passed to OnekeyShare together with the platform name
	 * and the fixed image URL.
	 */
	private void shareToPlatform(String platformName, String content,String title) {
		// With SSO disabled, silent mode off and dialog mode set, the share dialog is shown to the
		// user before anything is posted; ShareHelper.share is called right after show is invoked.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setText(content);
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://app-server.example/images/logo.png");
		// 不使用静默分享
		oks.setSilent(false);
		oks.setDialogMode();
		// 指定平台进行分享
		oks.setPlatform(platformName);
		// 启动分享GUI
		oks.show(SettingActivity2.this);
		ShareHelper.share();

	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setting);
		StatusBarHelper.setStatusBar(true, false, this, R.color.main_color);
		// Kept as a field because onResume, sendData and the reply handler all read app.connection
		// through it.
		app = (MyApplication) getApplication();
		//初始化微信分享接口
		initWeChat();
		initViews();
	}
	
	@Override
    protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(SettingActivity2.this);
		// The connection may not exist yet. When it does, registering on every resume makes this
		// activity the listener again each time it returns to the front.
		if (app.connection != null)
		{
			app.connection.setConnectionListener(this);
		}
    }

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(SettingActivity2.this);
	}
	
	private void sendCommand(byte type)
	{
		// Both arrays carry the same three header bytes and the type at index 3; sendBytes is the
		// 19-byte body without the trailing check byte.
		byte[] sendBytes =
		{ (byte) 0x5F, (byte) 0x60, (byte) 0xA5, type, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		byte[] send =
		{ (byte) 0x5F, (byte) 0x60, (byte) 0xA5, type, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, };
		// The checksum over those 19 bytes goes into send[19], the last of the 20 bytes. For
		// example, type 0x04 gives the header, 0x04, fifteen zero bytes and then the checksum.
		byte userId = ProtocolUtils.checksum(sendBytes);
		send[19] = userId;
		sendData(send);
	}

	private void showPopup(String title, String content, boolean hasEdit)
	{
		// A fresh view is inflated and given the shake animation on every call, so the fields set
		// below always refer to the newest popup.
		View popupWindowView = View.inflate(this, R.layout.popwindow_share, null);
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		popupWindowView.startAnimation(shake);

		popupLayout = popupWindowView.findViewById(R.id.shareLayout);
		popupEditText = (EditText) popupWindowView.findViewById(R.id.productCodeEdit);

		TextView titleView = (TextView) popupWindowView.findViewById(R.id.titleView);
		TextView textView = (TextView) popupWindowView.findViewById(R.id.contentView);
		// With an edit field, only the title is shown. Without one, the edit field is hidden, and
		// an empty title keeps the layout's own title text.
		if (hasEdit)
		{
			titleView.setText(title);
			textView.setVisibility(View.GONE);
		}
		else
		{
			popupEditText.setVisibility(View.GONE);
			if (!title.isEmpty())
			{
				titleView.setText(title);
			}
			textView.setText(content);
		}

		Button confirmButton = (Button) popupWindowView.findViewById(R.id.yesBtn);
		Button cancelButton = (Button) popupWindowView.findViewById(R.id.noBtn);
		
		// The window is created once, full-screen and focusable; later calls only swap in the new
		// content view.
		if (sharePopup == null)
		{
			sharePopup = new PopupWindow(popupWindowView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
		}
		sharePopup.setContentView(popupWindowView);

		sharePopup.setTouchable(true);
		sharePopup.setTouchInterceptor(new SettingMenuTouchListener(this));
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		// this.titleView is the activity's title field, not the local titleView above that shadows
		// it; the popup is anchored to it at the start edge.
		sharePopup.showAtLocation(this.titleView, Gravity.START, 0, 0);

		// Confirm goes to this activity's onClick, where its id matches no case, so the state
		// switch decides which command is sent. Cancel is handed to SettingMenuBackListener along
		// with the popup view.
		confirmButton.setOnClickListener(this); 
		cancelButton.setOnClickListener(new SettingMenuBackListener(this,popupWindowView));
		
	}

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.backButton_setting);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.titleView_setting);
		titleView.setText(ResourceUtils.getString(this, R.string.settingString));
		
		firstList = (ListViewInScrollView) findViewById(R.id.firstList);
		secondList = (ListViewInScrollView) findViewById(R.id.secondList);
		thirdList = (ListViewInScrollView) findViewById(R.id.thirdList);
		fourthList = (ListViewInScrollView) findViewById(R.id.fourthList);

		// Each adapter is given its list index from 1 to 4, and each list gets its own item click
		// listener below.
		firstList.setAdapter(new InfoListAdapter(this, 1));
		secondList.setAdapter(new InfoListAdapter(this, 2));
		thirdList.setAdapter(new InfoListAdapter(this, 3));
		fourthList.setAdapter(new InfoListAdapter(this, 4));

		logoutButton = (Button) findViewById(R.id.logoutButton);
		logoutButton.setOnClickListener(this);

		firstList.setOnItemClickListener(new SettingMenuClickListener(this));

		secondList.setOnItemClickListener(new HelpMenuClickListener(this));

		thirdList.setOnItemClickListener(new SettingCacheClickListener(this));

		fourthList.setOnItemClickListener(new SettingAboutClickListener(this));
		
		// The overlay starts hidden, and clicking it or picking a share target in onCheckedChanged
		// hides it again.
		overlayView = this.findViewById(R.id.overlayView);
		overlayView.setVisibility(View.GONE);
		overlayView.setOnClickListener(this);
	}
	
	private void openInvitePage()
	{
		Intent intent = new Intent(this,DataWebActivity.class);
		intent.putExtra("url", "http://app-server.example/InviteController/showInvitePage");
		intent.putExtra("title", "邀请好友");
		intent.putExtra("sign", "邀请好友");
		startActivity(intent);
	}
	
	private void initWeChat()
	{
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID",true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	public void exitApp()
	{
		Intent intent = new Intent(this, WelcomActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Analytics is notified before the process is killed, since nothing runs after
		// killProcess; the welcome screen has already been launched in a new task.
		MobclickAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String uuid)
	{
		// 广播集锦
		if (uuid != null)
		{
			byte[] byteArray1 = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
			// Only the first payload byte on a characteristic whose uuid contains ff93 is
			// examined. A value of 0x01 shows the backing-data message in a popup without an edit
			// field. Any other value writes 0x01 back to ff90/ff93, shows a sync toast and runs
			// SettingMenuSyncTask three seconds later.
			if (uuid.contains("ff93"))
			{
				switch (byteArray1[0])
				{
				case 0x01:
					showPopup("",ResourceUtils.getString(getApplicationContext(),R.string.backingData), false);
					break;

				default:
					// 先同步数据
					if (app.connection != null)
					{
						app.connection.writeCharacteristic("ff90", "ff93", new byte[]
						{ 0x01 });
						Toast.makeText(SettingActivity2.this, ResourceUtils.getString(getApplicationContext(),R.string.syncData), Toast.LENGTH_LONG).show();
					}
					// 延时
					Handler uihanler = new Handler();
					uihanler.postDelayed(new SettingMenuSyncTask(this), 3000);
					break;
				}
			}
		}

		// Separately from the uuid branch above, data-available broadcasts on the data
		// characteristic are parsed as reply frames.
		String action2 = intent.getAction();
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action2))
		{
			String uuid2 = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (uuid2.contains(AppConstants.dataCharacteristic))
			{
				byte[] packet = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				// A reply is handled only if it has the same three header bytes as outgoing frames
				// and passes ProtocolUtils.verify.
				if (packet[0] == (byte) 0x5F && packet[1] == (byte) 0x60 && packet[2] == (byte) 0xA5)
				{
					boolean compare = ProtocolUtils.verify(packet);
					if (compare)
					{
						// packet[3] is the type byte at the same index that sendCommand fills, so
						// a reply of 0x04 or 0x05 answers the command of that type.
						switch (packet[3])
						{
						case 0x04:
							// The popup is dismissed for either reply, and the breakpoint cache is
							// cleared only after the device has answered.
							sharePopup.dismiss();
							// 发送成功，清空缓存
							FileUtils.clearBreakPointCache(app);
							Toast.makeText(this, ResourceUtils.getString(getApplicationContext(),R.string.log_sent_cache_cleared),
									Toast.LENGTH_SHORT).show();
							break;
						case 0x05:
							sharePopup.dismiss();
							// 发送成功，清空缓存
							FileUtils.clearBreakPointCache(app);
							Toast.makeText(this, ResourceUtils.getString(getApplicationContext(),R.string.log_sent), Toast.LENGTH_SHORT)
									.show();
							// Only the 0x05 reply also sets the application's isRunning flag.
							MyApplication.getInstance().isRunning = true;
							break;
						default:

							break;
						}
					}
				}
			}
		}
	}

	public void sendData(byte[] b)
	{
		// Without a connection, the frame is dropped and the user is asked to connect; nothing is
		// queued for later.
		if (app.connection != null)
		{
			app.connection.writeCharacteristic(AppConstants.writeServiceUuid, AppConstants.writeUuid, b);
		}
		else
		{
			Toast.makeText(SettingActivity2.this, ResourceUtils.getString(getApplicationContext(),R.string.pleaseConnectZalriro),
					Toast.LENGTH_SHORT).show();
		}
    }
	
	public void goBack(View view)
	{
		// The given view plays the shake_out animation, and SettingMenuDismissListener is attached
		// to receive its animation callbacks.
		Animation makeOutAnimation = AnimationUtils.loadAnimation(this,R.anim.shake_out);
		makeOutAnimation.setAnimationListener(new SettingMenuDismissListener(this));
		view.startAnimation(makeOutAnimation);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// WeChat targets get the last token, two spaces and the share text, with the share title.
		// QQ and QZone get empty text and the share description as the title. The overlay is
		// hidden after any change, including an unmatched id.
		String token = MyApplication.getInstance().lastToken;
		switch (checkedId)
		{
		case R.id.wechatFriendButton:
			// 微信好友
			shareToPlatform(Wechat.NAME,
					token + "  " + ResourceUtils.getString(this, R.string.shareContent), ResourceUtils.getString(this, R.string.shareTitle));
			break;
		case R.id.wechatFriendsButton:
			// 微信朋友圈
			shareToPlatform(WechatMoments.NAME,
					token + "  " + ResourceUtils.getString(this, R.string.shareContent), ResourceUtils.getString(this, R.string.shareTitle));

			break;
		case R.id.qzoneButton:
			// QQ空间
			shareToPlatform(QZone.NAME, "", ResourceUtils.getString(this, R.string.shareDescription));
			break;
		case R.id.qqButton:
			// QQ好友
			shareToPlatform(QQ.NAME, "", ResourceUtils.getString(this, R.string.shareDescription));
			break;

		default:
			break;
		}
		overlayView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.backButton_setting:
			finish();
			break;

		case R.id.logoutButton:
			// Cookies are cleared first. Then this screen, the top activity and any second
			// activity are finished before the push alias is removed.
			new PreferencesCookieStore(getApplicationContext()).clear();
			finish();
			((MainActivity) app.getTopActivity()).finish();
			if(app.secondActivity!=null){
				app.secondActivity.finish();
				app.secondActivity = null;
			}

			MobclickAgent.onEvent(getApplicationContext(),"Logout");
			//注销alias
			try {
				PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
				mPushAgent.removeAlias(MyApplication.getInstance().currentMemberId, "KU");
			} catch (aa$e e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception  e) {
				e.printStackTrace();
			}
			
			//注销device token
			PushAgent.getInstance(getApplicationContext()).disable();
			
			// exitApp kills the process, so the state switch below is not reached on logout.
			exitApp();
			break;

		case R.id.overlayView:
			overlayView.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		// Runs after every click, not only after the popup's confirm button, so a back or overlay
		// click also sends the command when state is 0x04 or 0x05.
		switch (state)
		{
		case 0x04:
			sendCommand((byte) 0x04);
			break;
		case 0x05:
			sendCommand((byte) 0x05);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * These static accessors expose the private application, popup and methods to other classes.
	 */
	public static MyApplication getApp(SettingActivity2 atv)
	{
		return atv.app;
	}
	
	public static void openInvitePageFor(SettingActivity2 atv)
	{
		atv.openInvitePage();
	}
	
	public static void showPopupOn(SettingActivity2 atv,String title, String content, boolean hasEdit)
	{
		atv.showPopup(title, content, hasEdit);
	}
	
	public static PopupWindow getPopupWindow(SettingActivity2 atv)
	{
		return atv.sharePopup;
	}
	
}
