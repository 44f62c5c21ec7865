/*
 * Shows a web page whose address comes from the "url" intent extra, with an optional "title" extra
 * for the header. Before loading, it clears the WebView cookie store and copies in the app's HTTP
 * session cookies that match the URL, so the page sees the same login session. Cookie syncing is
 * stopped in onPause and restarted in onResume, and the progress bar is exposed through a static
 * accessor.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.cookie.Cookie;

import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import unnamed.CloseClickListener3;
import unnamed.WebChromeClient2;
import unnamed.WebViewClient2;

/**
 * web呈现的界面
 * 
 */
public class WebActivity extends Activity {
	private ImageButton backButton;
	private TextView titleText;
	private ProgressBar progressBar;
	private Button actionButton;

	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_webv);
		StatusBarHelper.setStatusBarColor(true, false, this, R.color.black);
		progressBar=(ProgressBar) findViewById(R.id.pb_horizontal);
		// Hidden when the "sign" extra is present.
		actionButton = (Button)findViewById(R.id.myMedals);
		
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		final String sign = intent.getStringExtra("sign");
		WebView webView =(WebView)findViewById(R.id.web_view);
		titleText = (TextView)findViewById(R.id.text_title);
		// A missing or empty title keeps the layout's own header text.
		if (title!=null&&!"".equalsIgnoreCase(title)) {
			titleText.setText(title);
		}
		backButton = (ImageButton)findViewById(R.id.button_back);
		backButton.setOnClickListener(new CloseClickListener3(this));
		
		
		WebSettings webSeting = webView.getSettings();
		webSeting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSeting.setBuiltInZoomControls(true);
		webSeting.setAllowFileAccess(true);
		webSeting.setJavaScriptEnabled(true);
		// This later setCacheMode call overrides LOAD_CACHE_ELSE_NETWORK above, so pages load
		// without cache.
		webSeting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSeting.setAllowFileAccess(true);
		webSeting.setAppCacheEnabled(true);
		webSeting.setDomStorageEnabled(true);
		webSeting.setDatabaseEnabled(true);
		
		webView.setWebChromeClient(new WebChromeClient2(this));
		webView.setWebViewClient(new WebViewClient2(this));
		// 用CookieManager保存session到WebView里
        CookieSyncManager.createInstance(this.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing everything first leaves only the cookies copied below.
        cookieManager.removeSessionCookie();
        // 清除所有cookie
        cookieManager.removeAllCookie();
		
        List<Cookie> cookies = ProtocolUtils.cookieStore.getCookies();
        List<String> cookiesStr = new ArrayList<String>();
        // cookiesStr grows in step with cookies, so cookiesStr.get(i) is this cookie's string. For
        // example, name "sid" and value "abc" give "sid=abc;".
        for (int i = 0; i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			cookiesStr.add(cookie.getName() + "=" + cookie.getValue() + ";");
			if (cookieMatchesUrl(cookie, url)) {
				cookieManager.setCookie(url, cookiesStr.get(i));
			}
		}
        // Flushes the cookies before loadUrl so the first request carries them.
        CookieSyncManager.getInstance().sync();
		
		webView.loadUrl(url);
		if(sign != null){
			actionButton.setVisibility(View.INVISIBLE);
		}
		
	}
	
	@Override
	public void onPause() {
		// Stops syncing before the pause and restarts it in onResume.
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
	public static ProgressBar getProgressBar(WebActivity webActivity){
		return webActivity.progressBar;
	}

	/**
	 * Matches only http and https URLs, and secure cookies only over https. A leading dot in the
	 * domain is dropped. For example, domain ".example.com" matches host "m.example.com" through
	 * the ".example.com" suffix but not "badexample.com". A domain of just "." becomes empty and
	 * matches nothing.
	 */
	private static boolean cookieMatchesUrl(Cookie cookie, String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String domain = cookie.getDomain();
		if (scheme == null || host == null || domain == null) {
			return false;
		}
		scheme = scheme.toLowerCase(Locale.US);
		if (!"http".equals(scheme) && !"https".equals(scheme)) {
			return false;
		}
		if (cookie.isSecure() && !"https".equals(scheme)) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		domain = domain.toLowerCase(Locale.US);
		if (domain.startsWith(".")) {
			domain = domain.substring(1);
		}
		if (domain.length() == 0) {
			return false;
		}
		return host.equals(domain) || host.endsWith("." + domain);
	}

	
}
