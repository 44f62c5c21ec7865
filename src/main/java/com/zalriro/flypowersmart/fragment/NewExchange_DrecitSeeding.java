/*
 * Shows a live-stream list page in a WebView, with a LoadingStateView whose retry is handled by a
 * DrecitSeedingRefreshCallback. onActivityCreated first wires up the loading view, then configures
 * the WebView. It copies each cookie from ProtocolUtils.cookieStore into the WebView's
 * CookieManager for the page URL, syncs, and loads the page. onResume and onPause start and stop
 * the cookie sync. They depend on CookieSyncManager.createInstance having run in loadWebView,
 * which comes first because onActivityCreated precedes onResume.
 */
package com.zalriro.flypowersmart.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.LoadingStateView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

import unnamed.DrecitSeedingRefreshCallback;
import unnamed.VideoJsInterface;
import unnamed.DrecitWebViewClient;
import unnamed.ProtocolUtils;

/**
 * 直播列表页面
 *
 */
public class NewExchange_DrecitSeeding extends BaseFragment {

	private View rootView;
	private WebView webView;
	private String url;
	private LoadingStateView loadingView;

	public NewExchange_DrecitSeeding() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.webview_test, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initLoadingView();
		loadWebView();
	}

	private void initLoadingView() {
		loadingView = (LoadingStateView) rootView
				.findViewById(R.id.loading_view);
		// The static getLoadingView accessor exposes this view to code outside the class, such as
		// the retry callback that receives this fragment.
		loadingView.setOnRetryClickListener(new DrecitSeedingRefreshCallback(this));
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void loadWebView() {
		webView = (WebView) rootView.findViewById(R.id.web_view);
		url = "http://appserv.example/BadmintonLiveController/getLiveList";

		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setSupportZoom(false);

		webView.setWebViewClient(new DrecitWebViewClient(this));
		// Page scripts reach the VideoJsInterface object under the global name
		// JavaScriptInterface; renaming it breaks any script calls that use that name.
		webView.addJavascriptInterface(new VideoJsInterface(this, getActivity()),
				"JavaScriptInterface");

		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置缓存模式
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 开启DOM storage
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		// createInstance must come before any CookieSyncManager.getInstance call here or in
		// onResume and onPause, because getInstance throws IllegalStateException when no instance
		// exists.
		CookieSyncManager.createInstance(this.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		// 把HTTP会话的cookie同步给WebView
		List<Cookie> cookies = ProtocolUtils.cookieStore.getCookies();
		List<String> cookieList = new ArrayList<String>();

		for (int i = 0; i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);

			// Each HTTP-session cookie becomes a string such as "sid=abc;domain=host;path=/" and
			// is set against the page URL. cookieList gains exactly one entry per loop pass, so
			// get(i) is the string just added. An empty store sets no cookies.
			cookieList.add(cookie.getName() + "=" + cookie.getValue() + ";"
					+ "domain=" + cookie.getDomain() + ";" + "path="
					+ cookie.getPath());
			cookieManager.setCookie(url, cookieList.get(i));
		}

		// Forces the copied cookies to be written before loadUrl, so the first request can carry
		// them.
		CookieSyncManager.getInstance().sync();

		Log.d("======================", "url=" + url);
		webView.loadUrl(url);
	}

	@Override
	public void onResume() {
		CookieSyncManager.getInstance().startSync();
		super.onResume();
	}

	@Override
	public void onPause() {
		CookieSyncManager.getInstance().stopSync();
		super.onPause();
	}
	
	/**
	 * A static accessor for the private loading view, used by code outside this class.
	 */
	public static LoadingStateView getLoadingView(NewExchange_DrecitSeeding newExchangeDrecitSeeding) {
		return newExchangeDrecitSeeding.loadingView;
	}
}
