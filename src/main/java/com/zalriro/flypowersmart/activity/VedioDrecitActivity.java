/*
 * Shows the page named by the "URL" extra in a full-screen WebView with JavaScript, DOM storage
 * and wide-viewport layout. Before loading, it replaces the WebView's cookies with those held in
 * ProtocolUtils.cookieStore, so the page gets the same session. The chrome and page clients
 * receive this activity and reach its progress bar through getProgressBar. Pause and resume stop
 * and restart cookie syncing and the WebView itself.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalriro.flypowersmart.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

import unnamed.Logger;
import unnamed.ProtocolUtils;
import unnamed.VideoChromeClient;
import unnamed.VideoWebViewClient;

public class VedioDrecitActivity extends Activity {

	private WebView webView;
	private ProgressBar progressBar;
	private String url;

	boolean webViewPaused = false;

	/**
	 * Any later settings call overrides an earlier one, so the last value set for each option is
	 * the one in effect.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface",
			"ResourceAsColor" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_vedio_direct);

		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.webViewProgressBar);

		url = getIntent().getStringExtra("URL");
		Logger.info("========================", "VedioDrecitActivity+url=" + url);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 去掉信息栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setBuiltInZoomControls(true);// 启用内置缩放装置
		// 启用或禁止WebView访问文件数据
		webView.getSettings().setAllowFileAccess(true);
		// 启用或禁止WebView中JavaScript代码的执行
		webView.getSettings().setJavaScriptEnabled(true);
		// This mode replaces the one set a few lines above, so pages are fetched without the
		// cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据

		// 开启DOM storage API 功能
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);

		// 设置webview推荐使用的窗口，使html界面自适应屏幕
		// setLoadWithOverviewMode()配合setUseWideViewPort
		// 更大的视角(查看一个完整的页面):
		webView.getSettings().setUseWideViewPort(true);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.getSettings().setLoadWithOverviewMode(true);
		List<PackageInfo> packages = getPackageManager()
				.getInstalledPackages(PackageManager.GET_SERVICES);
		for (PackageInfo p : packages) {
			if ("com.adobe.flashplayer".equals(p.packageName)) {
			}
		}
		// The sync manager must exist before getInstance is used here and in onPause and onResume.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Existing cookies are cleared first, so only the copied ones remain.
		cookieManager.removeSessionCookie();// 移除cookie
		cookieManager.removeAllCookie();
		List<Cookie> cookies = ProtocolUtils.cookieStore.getCookies();
		List<String> list = new ArrayList<String>();
		Logger.debug("======================", cookies.size() + "");
		for (int j = 0; j < cookies.size(); j++) {
			Cookie cookie = cookies.get(j);

			// Each stored cookie is rewritten as "name=value;domain=...;path=..." and set against
			// the page URL; for example, a cookie a=1 on domain d with path / becomes
			// "a=1;domain=d;path=/".
			list.add(cookie.getName() + "=" + cookie.getValue() + ";domain="
					+ cookie.getDomain() + ";path=" + cookie.getPath());
			cookieManager.setCookie(url, list.get(j));

		}
		// Pushes the copied cookies to storage before the page load starts.
		CookieSyncManager.getInstance().sync();

		webView.loadUrl(url);
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.setWebViewClient(new VideoWebViewClient(this));
	}

	/**
	 * Gives the WebView clients access to the private progress bar.
	 */
	public static ProgressBar getProgressBar(VedioDrecitActivity activity) {
		return activity.progressBar;
	}

	/**
	 * The WebView is hidden and destroyed after super.onDestroy, and the pause flag is cleared.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			webView.destroy();
			System.gc();
		}
		webViewPaused = false;
	}

	/**
	 * The WebView's onPause is called through reflection, and any failure is caught and printed.
	 * The flag records that a pause took place.
	 */
	@Override
	protected void onPause() {
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
		try {
			if (webView != null) {
				webView.getClass().getMethod("onPause")
						.invoke(webView, (Object[]) null);
				webViewPaused = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The WebView is resumed only after a recorded pause, and the flag is then cleared.
	 */
	@Override
	protected void onResume() {
		CookieSyncManager.getInstance().startSync();
		super.onResume();
		try {
			if (webViewPaused) {
				if (webView != null) {
					webView.getClass().getMethod("onResume")
							.invoke(webView, (Object[]) null);
				}
				webViewPaused = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
