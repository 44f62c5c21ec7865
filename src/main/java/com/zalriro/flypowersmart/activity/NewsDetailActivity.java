/*
 * Shows one news page in a WebView, using the "url" and "title" intent extras for the page, the
 * title bar and sharing. Before loading, it wipes the WebView's cookies and copies in only those
 * cookies from ProtocolUtils.cookieStore whose domain covers the page host. Tapping the menu text
 * reveals a share panel. Picking a platform in the radio group hides the panel and hands the URL
 * and title to ShareSDK, either through the one-key dialog or through a direct platform share.
 * Static accessors expose the panels, context, comments and progress bar to the listener and
 * client objects built around this activity.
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
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import cn.sharesdk.wechat.moments.WechatMoments.ShareParams;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ResponseData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

import unnamed.ActivityFinishClickListener;
import unnamed.AllViewsHideClickListener;
import unnamed.NewsCommentAdapter;
import unnamed.NewsDetailInitializer;
import unnamed.NewsProgressChromeClient;
import unnamed.NewsUrlOverrideWebClient;
import unnamed.ProtocolUtils;
import unnamed.ShareHelper;
import unnamed.ViewsHideClickListener;
import unnamed.ViewsShowClickListener;

@SuppressLint("ResourceAsColor")
public class NewsDetailActivity extends Activity
		implements
			RadioGroup.OnCheckedChangeListener {
	/**
	 * 分享内部布局
	 */
	private RadioGroup shareGroup;
	/**
	 * 底布局
	 */
	public RelativeLayout contentLayout;// 底布局
	/**
	 * 分享外布局
	 */
	public LinearLayout overlayLayout;// 分享外布局

	/**
	 * 微信
	 */
	private RadioButton wechatRadio;
	/**
	 * qzone
	 */
	private RadioButton qzoneRadio;
	/**
	 * 微信朋友圈
	 */
	private RadioButton momentsRadio;

	/**
	 * QQ
	 */
	private RadioButton qqRadio;
	/**
	 * 返回
	 */
	private ImageButton backButton;
	/**
	 * 新闻文字
	 */
	private TextView titleView;
	/**
	 * 分享或编辑文字
	 */
	private TextView menuText;

	/**
	 * 加载网页
	 */
	private WebView webView;

	/**
	 * progressbar
	 */
	private ProgressBar progressBar;

	/**
	 * 分享内容布局
	 */
	private LinearLayout shareLayout;
	private Handler handler;
	/**
	 * 上面传递进来的title
	 */
	private String shareTitle;

	/**
	 * 分享内容
	 */
	private String shareText;
	/**
	 * 分享websiteurl
	 */
	private String shareUrl;
	/**
	 * 传递进来的context
	 */
	private Context context;

	/**
	 * 热门评论列表
	 */
	private ListView listView;
	/**
	 * 列表数据
	 */
	private List<ResponseData> comments = new ArrayList<ResponseData>();
	/**
	 * 列表适配器
	 */
	private NewsCommentAdapter adapter = new NewsCommentAdapter(this, null);

	public static RadioGroup getShareGroup(NewsDetailActivity activity) {
		return activity.shareGroup;
	}

	/**
	 * Lets outside classes replace the context that onCreate sets to this activity; getContext and
	 * getActivityContext both return this same field.
	 */
	public static void setContext(NewsDetailActivity activity, Context context) {
		activity.context = context;
	}

	/**
	 * Built at construction time with this activity; onCreate reuses this same instance as the
	 * share layout's click listener.
	 */
	View.OnClickListener hideClickListener = new ViewsHideClickListener(
			this);

	/**
	 * 通过OneKeyShare分享到QQ或QQ空间
	 */
	private void shareViaOnekey(String name, String urlString, String title,
			String shareText) {
		// A new OnekeyShare is built for each share. The title goes to the title field, and the
		// one URL fills the title link, content link and site link.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(title);
		oks.setTitleUrl(urlString);
		oks.setUrl(urlString);
		oks.setSiteUrl(urlString);

		oks.setText(" ");

		// 退出分享界面
		shareGroup.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.out_to_bottom));
		shareGroup.setVisibility(View.GONE);
		// Both the platform group and the outer panel are hidden with exit animations before the
		// dialog is shown.
		shareLayout.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.alpha_hide));
		shareLayout.setVisibility(View.GONE);

		oks.setViewToShare(webView);

		oks.setDialogMode();
		oks.setPlatform(name);
		oks.show(getApplicationContext());

		ShareHelper.initialize();
	}

	private void shareViaWechatMoments(String name, String websiteUrl,
			String title, String content, Context context) {
		// Builds a webpage share. The app icon is decoded from resources on every call as the
		// image data, and the text, title and URL come straight from the arguments.
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();

		sp.imageData = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_app);
		sp.shareType = Platform.SHARE_WEBPAGE;

		// 退出分享界面
		shareGroup.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.out_to_bottom));
		shareGroup.setVisibility(View.GONE);

		shareLayout.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.alpha_hide));
		shareLayout.setVisibility(View.GONE);

		sp.text = content;
		sp.title = title;
		sp.url = websiteUrl;
		// The platform is looked up by name, so this method serves both constant names passed from
		// onCheckedChanged.
		Platform wechatMoments = ShareSDK.getPlatform(context, name);

		wechatMoments.share(sp);
	}

	public static LinearLayout getShareLayout(NewsDetailActivity activity) {
		return activity.shareLayout;
	}

	/**
	 * 判断cookie的域是否覆盖该url的主机
	 */
	private static boolean cookieMatchesUrl(Cookie cookie, String url) {
		if (url == null) {
			return false;
		}
		// A null url, host or domain each count as no match.
		String host = Uri.parse(url).getHost();
		String domain = cookie.getDomain();
		if (host == null || domain == null) {
			return false;
		}
		// Lower-casing with Locale.US keeps the comparison independent of the device locale, for
		// example Turkish dotted and dotless i.
		host = host.toLowerCase(Locale.US);
		domain = domain.toLowerCase(Locale.US);
		// A leading dot is dropped so ".b.c" and "b.c" behave alike; a domain that was only a dot
		// becomes empty and is rejected below.
		if (domain.startsWith(".")) {
			domain = domain.substring(1);
		}
		if (domain.length() == 0) {
			return false;
		}
		// Matches the exact host or a subdomain on a dot boundary: domain b.c matches hosts b.c
		// and a.b.c, but not xb.c, because the suffix tested is ".b.c".
		return host.equals(domain) || host.endsWith("." + domain);
	}

	public static Context getContext(NewsDetailActivity activity) {
		return activity.context;
	}

	public static Context getActivityContext(NewsDetailActivity activity) {
		return activity.context;
	}

	/** The share panel's outer layout, which slides in from the top. */
	public static LinearLayout getTopBar(NewsDetailActivity activity) {
		return activity.shareLayout;
	}

	/** The share platforms, which slide in from the bottom. */
	public static RadioGroup getBottomBar(NewsDetailActivity activity) {
		return activity.shareGroup;
	}

	/**
	 * Returns the activity's own list, so changes made through it change the comments the activity
	 * holds.
	 */
	public static List getComments(NewsDetailActivity activity) {
		return activity.comments;
	}

	public static ProgressBar getProgressBar(NewsDetailActivity activity) {
		return activity.progressBar;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch clears its radio button and then shares. The ids are distinct, so at most
		// one branch runs per change, and none runs when the group is cleared and checkedId is -1.
		if (checkedId == R.id.wechat) {
			wechatRadio.setChecked(false);
			// Wechat.NAME also goes through shareViaWechatMoments, which uses the name only to
			// pick the ShareSDK platform.
			shareViaWechatMoments(Wechat.NAME, shareUrl, shareTitle, shareText,
					getApplicationContext());
		}
		if (checkedId == R.id.qzone) {
			qzoneRadio.setChecked(false);
			shareViaOnekey(QZone.NAME, shareUrl, shareTitle, shareText);
		}
		if (checkedId == R.id.wechatmoments) {
			momentsRadio.setChecked(false);
			shareViaWechatMoments(WechatMoments.NAME, shareUrl, shareTitle,
					shareText, getApplicationContext());
		}
		if (checkedId == R.id.qq) {
			qqRadio.setChecked(false);
			shareViaOnekey(QQ.NAME, shareUrl, shareTitle, shareText);
		}
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetail);
		handler = new Handler();
		progressBar = (ProgressBar) findViewById(R.id.progress);
		contentLayout = (RelativeLayout) findViewById(R.id.layout_fragpersonmine_bottom);

		overlayLayout = (LinearLayout) findViewById(R.id.layout_overlay1);

		this.shareLayout = (LinearLayout) findViewById(R.id.layout_fragpersonmine_hide1);
		this.shareLayout.setOnClickListener(this.hideClickListener);

		this.overlayLayout.setOnClickListener(new AllViewsHideClickListener(
				this));

		this.shareGroup = (RadioGroup) findViewById(R.id.rg_share);
		this.shareGroup.setOnCheckedChangeListener(this);

		this.wechatRadio = (RadioButton) findViewById(R.id.wechat);

		this.qzoneRadio = (RadioButton) findViewById(R.id.qzone);
		this.momentsRadio = (RadioButton) findViewById(R.id.wechatmoments);

		this.qqRadio = (RadioButton) findViewById(R.id.qq);

		Intent intent = getIntent();
		// Either extra may be null: the title is only shown when non-empty, and a null url matches
		// no cookie.
		String content = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		this.shareUrl = content;
		this.shareTitle = title;
		this.shareTitle = title;

		webView = (WebView) findViewById(R.id.webView);

		this.titleView = (TextView) findViewById(R.id.text_common_title);
		this.menuText = (TextView) findViewById(R.id.btn_common_snap);

		// The context field starts as this activity; setContext can replace it later.
		this.context = this;
		this.menuText.setOnClickListener((new ViewsShowClickListener(this)));

		if (title != null && !"".equalsIgnoreCase(title)) {
			this.titleView.setText(title);
		}

		this.backButton = (ImageButton) findViewById(R.id.ibtn_common_back);
		this.backButton.setOnClickListener(new ActivityFinishClickListener(
				this));

		ResponseData testComment = new ResponseData();
		testComment.CreateTime = "1小时前";
		testComment.Content = "求约球～天天有空";
		testComment.UserID = "001";
		testComment.UserName = "测试用户";
		this.comments.add(testComment);
		this.comments.add(testComment);
		this.listView = (ListView) findViewById(R.id.listview_article);
		this.listView.setAdapter(this.adapter);

		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webView.setWebViewClient(new NewsUrlOverrideWebClient(this));
		// With JavaScript on, page scripts can call the object registered under the name
		// "JavaScriptInterface".
		webView.addJavascriptInterface(new NewsDetailInitializer(this, this),
				"JavaScriptInterface");
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true); // 允许访问文件
		webView.getSettings().setJavaScriptEnabled(true); // 支持js
		// This later call replaces the LOAD_CACHE_ELSE_NETWORK set above, so pages load without
		// the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存模式
		webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
		webView.getSettings().setAppCacheEnabled(true); // 应用可以有缓存
		webView.getSettings().setDomStorageEnabled(true); // 设置适应Html5
		webView.getSettings().setDatabaseEnabled(true);
		// createInstance has to run before the CookieSyncManager.getInstance calls below and in
		// onResume and onPause.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		// Existing session and persistent cookies are removed first, so only the cookies copied
		// below are present when the page loads.
		cm.removeSessionCookie();
		cm.removeAllCookie();
		// 把登录会话的cookie同步到WebView
		List<Cookie> cookies = ProtocolUtils.cookieStore.getCookies();
		List<String> cookiestr = new ArrayList<String>();
		// One "name=value;" string is added on every pass, so cookiestr.get(i) is always the
		// current cookie's string, and it is set only when the cookie's domain covers the page
		// host. Example: cookie sid=42 with domain .b.c and a url on host a.b.c sets "sid=42;".
		for (int i = 0; i < cookies.size(); i++) {
			Cookie cook = cookies.get(i);
			cookiestr.add(cook.getName() + "=" + cook.getValue() + ";");
			if (cookieMatchesUrl(cook, content)) {
				cm.setCookie(content, cookiestr.get(i));
			}
		}
		// Flushes the copied cookies to storage before the page is requested.
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(content);

		// The chrome client is built around this activity, whose progress bar it can reach through
		// getProgressBar.
		webView.setWebChromeClient(new NewsProgressChromeClient(this));
	}

	@Override
	public void onPause() {
		// Cookie syncing is stopped here and restarted in onResume, following the activity
		// lifecycle; startSync relies on the createInstance call made in onCreate.
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
		MobclickAgent.onPause(NewsDetailActivity.this);
	}

	@Override
	public void onResume() {
		CookieSyncManager.getInstance().startSync();
		super.onResume();
		MobclickAgent.onResume(NewsDetailActivity.this);
	}

}
