/*
 * Opens the URL from the "url" extra in a WebView with JavaScript and a script bridge enabled.
 * Before loading, it copies each cookie from ProtocolUtils.cookieStore whose domain matches the
 * URL's host into the WebView's cookie manager and syncs it. A bottom share panel, a RadioGroup,
 * calls onCheckedChanged, which sends the current share url, title and text to the platform of the
 * checked button. Static setters and getters let the client, bridge and listener classes built on
 * this activity update the share fields and reach the panel, overlay, handler and progress bar.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

import unnamed.CloseOverlayClickListener;
import unnamed.DataWebViewClient;
import unnamed.Logger;
import unnamed.OverlayDismissListener;
import unnamed.ProtocolUtils;
import unnamed.ShareClickListener3;
import unnamed.ShareHelper;
import unnamed.WebFinishListener;
import unnamed.WebJsBridge;
import unnamed.WebProgressClient;

@SuppressLint("ResourceAsColor")
public class DataWebActivity extends Activity implements RadioGroup.OnCheckedChangeListener { // 绑定按钮监听器
	private WebView webView; // 声明WebView
	private TextView titleView;
	private ImageButton backButton;

	/**
	 * Placeholders until the static setters or onCreate replace them. shareImagePath "0" is a
	 * marker: it means no image file was supplied, so a default image or a WebView snapshot is
	 * shared instead.
	 */
	private String shareUrl = "   ";
	private String shareTitle = "   ";
	private String shareText = "  ";
	private String shareImagePath = "0";

	// *************底部分享的相关控件**************/
	private Button shareButton;
	private ProgressBar progressBar;
	public LinearLayout shareBar;
	private LinearLayout shareLayout;
	public RelativeLayout rootLayout; // 根布局
	private RadioGroup shareGroup; // 底部分享菜单的父布局容器
	private RadioButton wechatRadio;
	private RadioButton qzoneRadio;
	private RadioButton momentsRadio;
	private RadioButton qqRadio;
	private Handler handler;

	/**
	 * Attached to shareLayout in onCreate.
	 */
	View.OnClickListener shareClickListener = new CloseOverlayClickListener(this);

	/**
	 * getShareGroup and getSharePanel both return the same RadioGroup.
	 */
	public static RadioGroup getShareGroup(DataWebActivity activity) {
		return activity.shareGroup;
	}

	public static void setShareUrl(DataWebActivity activity, String url) {
		activity.shareUrl = url;
	}

	/**
	 * getShareLayout and getShadeView both return the same shareLayout.
	 */
	public static LinearLayout getShareLayout(DataWebActivity activity) {
		return activity.shareLayout;
	}

	public static RadioGroup getSharePanel(DataWebActivity activity) {
		return activity.shareGroup;
	}

	public static LinearLayout getShadeView(DataWebActivity activity) {
		return activity.shareLayout;
	}

	public static void setShareText(DataWebActivity activity, String text) {
		activity.shareText = text;
	}

	public static Handler getHandler(DataWebActivity activity) {
		return activity.handler;
	}

	public static void setShareTitle(DataWebActivity activity, String title) {
		activity.shareTitle = title;
	}

	public static ProgressBar getProgressBar(DataWebActivity activity) {
		return activity.progressBar;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 marks a share as done; every result still goes on to the
		// superclass.
		switch (requestCode) {
		case 100:
			ShareHelper.onShareDone();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_web);
		handler = new Handler();
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		rootLayout = (RelativeLayout) findViewById(R.id.root);
		shareBar = (LinearLayout) findViewById(R.id.ll_share_overlay);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		shareLayout.setOnClickListener(shareClickListener);
		shareBar.setOnClickListener(new OverlayDismissListener(this));
		shareGroup = (RadioGroup) findViewById(R.id.share_bar);
		shareGroup.setOnCheckedChangeListener(this);
		wechatRadio = (RadioButton) findViewById(R.id.shareWechat);
		qzoneRadio = (RadioButton) findViewById(R.id.shareQzone);
		momentsRadio = (RadioButton) findViewById(R.id.shareMoments);
		qqRadio = (RadioButton) findViewById(R.id.shareQQ);

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		Logger.log("======================", "datawebActivity*url=" + url);

		String title = intent.getStringExtra("title");

		String sharetitle = intent.getStringExtra("sharetitle");
		String sharedescribeS = intent.getStringExtra("sharedescribeS");
		String sign = intent.getStringExtra("sign");
		shareImagePath = intent.getStringExtra("file");
		// Replacing null with the "0" marker keeps the later contentEquals checks from failing on
		// null.
		if (shareImagePath == null) {
			shareImagePath = "0";
		}
		webView = (WebView) this.findViewById(R.id.webView);
		titleView = (TextView) findViewById(R.id.tv_title);
		shareButton = (Button) findViewById(R.id.bt_share);
		// Any "sign" extra hides the share button. INVISIBLE keeps its space in the layout.
		if (sign != null) {
			shareButton.setVisibility(View.INVISIBLE);
		}
		// shareTitle takes the title extra even when it is null; onCheckedChanged checks for null
		// before trimming it.
		shareTitle = title;
		if (title != null && !"".equalsIgnoreCase(title)) {
			titleView.setText(title);
		}

		backButton = (ImageButton) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new WebFinishListener(this));
		// The share button gets the URL and the "sharetitle" and "sharedescribeS" extras, not the
		// share fields of this activity.
		shareButton.setOnClickListener(new ShareClickListener3(this, url, sharetitle, sharedescribeS));

		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setSupportZoom(false);

		this.webView.setBackgroundColor(getResources().getColor(R.color.bgColor));
		this.webView.setWebViewClient(new DataWebViewClient(this)); // 设置WebViewClient
		webView.addJavascriptInterface(new WebJsBridge(this, this), "JavaScriptInterface");

		// Cache mode is set again further down, and the later LOAD_NO_CACHE value is the one that
		// stays in effect.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The sync manager must exist before getInstance is used here and in onPause and onResume.
		CookieSyncManager.createInstance(this.getApplicationContext()); // Create
																		// a
																		// singleton
																		// CookieSyncManager
																		// within
																		// this
																		// context
		CookieManager cookieManager = CookieManager.getInstance(); // the
																	// singleton
																	// CookieManager
																	// instance
		cookieManager.setAcceptCookie(true);

		List<Cookie> cookiesf = ProtocolUtils.cookieStore.getCookies();
		List<String> mCookies = new ArrayList<String>();
		// A null URL gives a null host, so no cookie matches.
		String urlHost = url == null ? null : Uri.parse(url).getHost();
		Logger.debug("======================", "" + cookiesf.size());
		// Every cookie is formatted as "name=value;domain=...;path=..." and added to mCookies, so
		// index i always matches the cookie being checked. Only cookies whose domain covers the
		// host are set for the URL.
		for (int i = 0; i < cookiesf.size(); i++) {
			Cookie cookie = cookiesf.get(i);

			mCookies.add(cookie.getName() + "=" + cookie.getValue() + ";"

			+ "domain=" + cookie.getDomain() + ";" + "path=" + cookie.getPath()

			);

			if (isCookieDomainOf(urlHost, cookie.getDomain())) {
				cookieManager.setCookie(url, mCookies.get(i));
			}

			Logger.debug("======================", mCookies.get(i));

		}

		// Syncs before loadUrl so the copied cookies are in place for the first page request.
		CookieSyncManager.getInstance().sync(); // To get instant sync instead
												// of waiting for the timer to
												// trigger, the host can call
												// this.

		Log.d("======================", "url=" + url);

		webView.loadUrl(url);// 请求网页

		this.webView.setWebChromeClient(new WebProgressClient(this));
	}

	/**
	 * Compares the host and cookie domain without regard to case and drops one leading dot from
	 * the domain. A match needs an exact match or a dot boundary: host "a.b.c" matches domain
	 * ".b.c", but "xb.c" does not. A domain that is empty after stripping never matches.
	 */
	private static boolean isCookieDomainOf(String host, String domain) {
		if (host == null || domain == null) {
			return false;
		}
		String h = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		return d.length() > 0 && (h.equals(d) || h.endsWith("." + d));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Cuts the title at its last hyphen, so "Run - Weekly - App" becomes "Run - Weekly " with
		// the trailing space kept. A title with no hyphen is used as is.
		String title = shareTitle;
		if (title != null && title.contains("-")) {
			title = title.substring(0, title.lastIndexOf("-"));
		}
		if (checkedId == R.id.shareWechat) {
			// Clears the checked state so the button does not stay selected after the share
			// starts.
			this.wechatRadio.setChecked(false);

			shareToWechatMoments(Wechat.NAME, shareUrl, title, shareText, this.getApplicationContext());

		}

		if (checkedId == R.id.shareQzone) {
			this.qzoneRadio.setChecked(false);

			// A null shareText is replaced with a fixed default, only on this QZone path. The
			// default is stored in the field, so later shares use it too.
			if (shareText == null) {
				shareText = "示例运动";
			}
			shareWithOneKey(QZone.NAME, shareUrl, title, shareText);
		}

		if (checkedId == R.id.shareMoments) { // 微信朋友圈
			this.momentsRadio.setChecked(false);

			// For Moments the share text is used as both title and body.
			String momentsTitle = shareText;

			shareToWechatMoments(WechatMoments.NAME, shareUrl, momentsTitle, shareText, this.getApplicationContext());
		}

		if (checkedId == R.id.shareQQ) {
			this.qqRadio.setChecked(false);
			shareWithOneKey(QQ.NAME, shareUrl, title, shareText);
		}
	}

	// 微信朋友圈/好友
	private void shareToWechatMoments(String platformName, String url, String title, String des, Context ctx) {
		// One WechatMoments.ShareParams object serves both WeChat targets; platformName picks
		// which platform receives it. With the "0" marker a bundled drawable is decoded and sent
		// as image data; otherwise the file path is sent as the image URL.
		WechatMoments.ShareParams wechatParam = new WechatMoments.ShareParams();
		if (shareImagePath.contentEquals("0")) {
			Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bp_back);
			wechatParam.imageData = bitmap;
		} else {
			wechatParam.imageUrl = shareImagePath;
		}

		wechatParam.shareType = 4;
		// The panel slides out and the overlay fades out before the platform share is called.
		this.shareGroup.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.slide_out_bottom));
		this.shareGroup.setVisibility(View.GONE);
		shareLayout.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out));
		shareLayout.setVisibility(View.GONE);
		wechatParam.text = des;
		wechatParam.title = title;
		wechatParam.url = url;
		Platform wechatFriends = ShareSDK.getPlatform(ctx, platformName);
		wechatFriends.share(wechatParam);
	}

	/**
	 * Runs the one-key share dialog limited to one platform, with SSO turned off for
	 * authorization. With the "0" marker the shared image is taken from the WebView itself,
	 * otherwise from the file path. ShareHelper.onShareDone is called right after show, without
	 * waiting for the share to finish.
	 */
	private void shareWithOneKey(String platformName, String url, String title, String des) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setUrl(url);
		oks.setSiteUrl(url);
		oks.setText(des);

		this.shareGroup.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.slide_out_bottom));
		this.shareGroup.setVisibility(View.GONE);
		shareLayout.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out));
		shareLayout.setVisibility(View.GONE);

		if (shareImagePath.contentEquals("0")) {
			oks.setViewToShare(webView);

		} else {
			oks.setImageUrl(shareImagePath);
		}

		// 启动分享GUI
		oks.setDialogMode();
		oks.setPlatform(platformName);
		oks.show(this.getApplicationContext());
		ShareHelper.onShareDone();
	}

	@Override
	public void onPause() {
		// Cookie syncing is stopped here and restarted in onResume, and the analytics agent's
		// pause and resume calls are paired the same way.
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		CookieSyncManager.getInstance().startSync();
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
