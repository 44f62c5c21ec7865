/*
 * Shows a news page in a WebView and lets the user share it to WeChat, WeChat Moments, QQ or
 * QZone. onCreate reads the page URL, titles, newsId and image from the intent. It copies matching
 * cookies from ProtocolUtils.cookieStore into the WebView's CookieManager and then loads the page.
 * Selecting a platform in the RadioGroup fires onCheckedChanged, which does a direct ShareSDK
 * share for the two WeChat entries or opens an OnekeyShare dialog for QQ and QZone. Both paths
 * hide the platform panel and point at the shareNews URL for newsId.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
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
import android.widget.RadioGroup.OnCheckedChangeListener;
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

import unnamed.NewsShareBackListener;
import unnamed.NewsShareCloseListener;
import unnamed.NewsShareHideListener;
import unnamed.NewsShareJsBridge;
import unnamed.NewsShareProgressClient;
import unnamed.NewsShareShowListener;
import unnamed.NewsShareWebViewClient;
import unnamed.ShareHelper;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;

@SuppressLint("ResourceAsColor")
public class newsShareActivity extends Activity implements
		OnCheckedChangeListener {

	private WebView webView;
	private ImageButton backButton;
	private TextView titleView;
	private ProgressBar progressBar;
	public RelativeLayout layoutRoot;
	private Button shareButton;
	public LinearLayout backLayout;
	private LinearLayout shareLayout;
	private Handler handler;
	private RadioGroup platformGroup;
	String title;
	private RadioButton wechatButton;
	private RadioButton momentsButton;
	private RadioButton qqButton;
	private RadioButton qzoneButton;
	private String shareTag = "   ";
	/**
	 * shareTitle is replaced in onCreate by the intent title; shareDescription keeps its
	 * placeholder unless setShareDescription is called.
	 */
	private String shareTitle = "   ";
	private String shareDescription = "  ";
	/**
	 * A value of exactly one space means no image: one-key sharing then captures webView and
	 * WeChat sharing uses the bundled logo. onCreate replaces it with the "file" extra.
	 */
	private String imageFile = " ";
	private String newsId = " ";

	OnClickListener clickListener = new NewsShareHideListener(
			this);

	public static RadioGroup getPlatformGroup(newsShareActivity appCompany) {
		return appCompany.platformGroup;
	}

	public static void setShareTag(newsShareActivity appCompany, String shareTag) {
		appCompany.shareTag = shareTag;
	}


	/**
	 * Hides the platform panel and share layout with animations, then opens the OnekeyShare dialog
	 * fixed to platform pt. The title URL, URL and site URL are all set to shareNews plus newsId,
	 * and SSO is disabled for authorization.
	 */
	private void shareViaOneKey(String pt, String shareTag, String title,
			String text) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl("http://appserv.racketapp.example/NewsController/shareNews/"
				+ newsId);
		oks.setUrl("http://appserv.racketapp.example/NewsController/shareNews/"
				+ newsId);
		oks.setSiteUrl("http://appserv.racketapp.example/NewsController/shareNews/"
				+ newsId);
		oks.setText(text);
		platformGroup.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.share_push_down_out));
		platformGroup.setVisibility(View.GONE);
		shareLayout.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_out));
		shareLayout.setVisibility(View.GONE);
		if (imageFile.contentEquals(" ")) {
			oks.setViewToShare(webView);

		} else {
			oks.setImageUrl(imageFile);
		}
		// 启动分享GUI
		oks.setDialogMode();
		oks.setPlatform(pt);
		oks.show(getApplicationContext());
		ShareHelper.resetShareState();
	}

	/**
	 * Shares directly without a dialog, building WechatMoments.ShareParams as a webpage share for
	 * both WeChat chat and Moments, since pt alone picks the platform. Without an image URL, the
	 * bundled activity_share_logo is decoded as imageData. No action listener is set, so the
	 * outcome is not reported here.
	 */
	private void shareViaWechat(String pt, String shareTag, String title,
			String text, Context context) {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		if (imageFile.contentEquals(" ")) {
			sp.imageData = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.activity_share_logo);
		} else {
			sp.imageUrl = imageFile;
		}
		sp.shareType = Platform.SHARE_WEBPAGE;
		platformGroup.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.share_push_down_out));
		platformGroup.setVisibility(View.GONE);
		shareLayout.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_out));
		shareLayout.setVisibility(View.GONE);
		sp.text = text;
		sp.title = title;
		sp.url = "http://appserv.racketapp.example/NewsController/shareNews/"
				+ newsId;
		Platform platform1 = ShareSDK.getPlatform(context, pt);
		platform1.share(sp);
	}

	public static LinearLayout getShareLayout(newsShareActivity appCompany) {
		return appCompany.shareLayout;
	}

	public static void setShareDescription(newsShareActivity appCompany,
			String shareDescription) {
		appCompany.shareDescription = shareDescription;
	}

	public static TextView getTitleView(newsShareActivity appCompany) {
		return appCompany.titleView;
	}

	public static void setShareTitle(newsShareActivity appCompany,
			String shareTitle) {
		appCompany.shareTitle = shareTitle;
	}

	public static Handler getHandler(newsShareActivity appCompany) {
		return appCompany.handler;
	}

	public static ProgressBar getProgressBar(newsShareActivity appCompany) {
		return appCompany.progressBar;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 resets ShareHelper's share state; every result is still passed to
		// super.
		switch (requestCode) {
		case 100:
			ShareHelper.resetShareState();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companydetail);
		StatusBarHelper.setStatusBar(true, false, this, R.color.orange);
		handler = new Handler();
		progressBar = (ProgressBar) findViewById(R.id.downloadbar);
		layoutRoot = (RelativeLayout) findViewById(R.id.wholelayout);
		backLayout = (LinearLayout) findViewById(R.id.go_back_bg);
		shareLayout = (LinearLayout) findViewById(R.id.choose_share_layout);
		shareLayout.setOnClickListener(clickListener);
		backLayout.setOnClickListener(new NewsShareCloseListener(this));
		platformGroup = (RadioGroup) findViewById(R.id.platformGroup_radio);
		platformGroup.setOnCheckedChangeListener(this);
		wechatButton = (RadioButton) findViewById(R.id.wechat_share_btn);
		qzoneButton = (RadioButton) findViewById(R.id.qzone_share_btn);
		momentsButton = (RadioButton) findViewById(R.id.moments_share_btn);
		qqButton = (RadioButton) findViewById(R.id.qq_share_btn);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		String tempShareTitle = intent.getStringExtra("sharetitle");
		String tempShareDescription = intent.getStringExtra("sharedescribeS");
		String fromtag = intent.getStringExtra("sign");
		newsId = intent.getStringExtra("newsId");
		imageFile = intent.getStringExtra("file");
		webView = (WebView) findViewById(R.id.web_webview);
		titleView = (TextView) findViewById(R.id.top_title);
		shareButton = (Button) findViewById(R.id.company_icon_right);
		// A "sign" extra of PUSH hides the share button; a missing extra leaves it visible.
		if (fromtag != null) {
			if (fromtag.contentEquals("PUSH")) {
				shareButton.setVisibility(View.GONE);
			}
		}
		// shareTitle starts as a non-null placeholder, so this always replaces it with the intent
		// title, which may itself be null.
		if (shareTitle != null) {
			shareTitle = title;
			if (!"".equalsIgnoreCase(shareTitle)) {
			}
		}
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(new NewsShareBackListener(
				this));
		shareButton
				.setOnClickListener(new NewsShareShowListener(
						this, url, tempShareTitle, tempShareDescription));
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		webView.setWebViewClient(new NewsShareWebViewClient(
				this));
		// Exposes NewsShareJsBridge to page scripts under the name JavaScriptInterface, which
		// needs the JavaScript enabled above.
		webView.addJavascriptInterface(new NewsShareJsBridge(
				this, this), "JavaScriptInterface");
		// The cache mode is set twice; the later LOAD_NO_CACHE call is the one in effect, so pages
		// are fetched from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);// 设置是否开启DOM存储API权限
		webView.getSettings().setDatabaseEnabled(true);
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Each cookie is formatted as name=value;domain=...;path=... and added at index i, so
		// cookiesFetched.get(i) is the string just built. Only cookies whose domain covers the URL
		// host are set for it.
		List<Cookie> cookies = ProtocolUtils.cookieStore.getCookies();
		List<String> cookiesFetched = new ArrayList<String>();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			String cookieString = cookie.getName() + "=" + cookie.getValue()
					+ ";domain=" + cookie.getDomain() + ";path="
					+ cookie.getPath();
			cookiesFetched.add(cookieString);
			if (matchesCookieDomain(url, cookie)) {
				cookieManager.setCookie(url, cookiesFetched.get(i));
			}
		}
		// Cookies are set and synced before loadUrl so the first page request can carry them.
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(url);
		webView.setWebChromeClient(new NewsShareProgressClient(this));

	}

	/**
	 * Matches hosts after stripping a leading dot: ".racketapp.example" becomes
	 * "racketapp.example". That matches "appserv.racketapp.example" by suffix and
	 * "racketapp.example" exactly, but not "otherracketapp.example", because the suffix must start
	 * with a dot. A null URL, host or domain, or a domain that is just ".", returns false.
	 * Locale.US keeps lowercasing independent of the device locale.
	 */
	private static boolean matchesCookieDomain(String url, Cookie cookie) {
		String domain = cookie.getDomain();
		String host = url == null ? null : Uri.parse(url).getHost();
		if (domain == null || host == null) {
			return false;
		}
		domain = domain.toLowerCase(Locale.US);
		host = host.toLowerCase(Locale.US);
		if (domain.startsWith(".")) {
			domain = domain.substring(1);
		}
		return domain.length() > 0
				&& (host.equals(domain) || host.endsWith("." + domain));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Drops everything from the last dash on, which undoes the dash-and-description suffix a
		// Moments share appends. Example: "Match report" becomes "Match report-Highlights" after
		// Moments, and the next selection trims it back to "Match report". A title that itself
		// contains a dash also loses its last dash and what follows.
		int dashIndex = shareTitle == null ? -1 : shareTitle.lastIndexOf("-");
		if (dashIndex >= 0) {
			shareTitle = shareTitle.substring(0, dashIndex);
		}
		// Each branch unchecks its button before sharing; WeChat and Moments use shareViaWechat,
		// while QZone and QQ use the OnekeyShare dialog.
		if (checkedId == R.id.wechat_share_btn) {
			wechatButton.setChecked(false);
			shareViaWechat(Wechat.NAME, shareTag, shareTitle, shareDescription,
					getApplicationContext());
		}
		if (checkedId == R.id.qzone_share_btn) {
			qzoneButton.setChecked(false);
			shareViaOneKey(QZone.NAME, shareTag, shareTitle, shareDescription);
		}
		if (checkedId == R.id.moments_share_btn) {
			momentsButton.setChecked(false);
			// Moments gets title and description joined by a dash as its title; the change stays
			// in shareTitle until the next selection trims it.
			shareTitle=shareTitle+"-"+shareDescription;
			shareViaWechat(WechatMoments.NAME, shareTag, shareTitle,
					shareDescription, getApplicationContext());
		}
		if (checkedId == R.id.qq_share_btn) {
			qqButton.setChecked(false);
			shareViaOneKey(QQ.NAME, shareTag, shareTitle, shareDescription);
		}
	}

	@Override
	public void onPause() {
		// Cookie syncing and Umeng session tracking are paused here and restarted in onResume,
		// keeping both paired with the activity's visibility.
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
