/*
 * Shows a web page in a WebView, reusing its parent activity but replacing how the title bar and
 * the WebView are built. The fields it fills (titleBar, titleText, shareIcon, shareText, webView)
 * are inherited, and so are those it reads (url, textColor). While building the WebView, it copies
 * every cookie from the app's HTTP cookie store into the WebView's CookieManager for url. onCreate
 * assigns a SweatExchangeWebListener to the inherited webCallback after the parent's own setup.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

import unnamed.SweatExchangeWebListener;
import unnamed.Logger;
import unnamed.ProtocolUtils;

public class SweatExchangeActivity extends CreditActivity {


	private void initShareHelper() {
		webCallback = new SweatExchangeWebListener(this);
	}
	
	@Override
	protected void initTitleBar() {
		// Sizes are given in dp and passed through dpToPx.
		int titleWidth = dpToPx(this, 200);
		int titleHeight = dpToPx(this, 50);
		int shareIconWidth = dpToPx(this, 20);
		int padding = dpToPx(this, 10);
		int shareIconIdth = dpToPx(this, 22);
		
		titleBar = new RelativeLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				titleHeight);
		titleBar.setLayoutParams(params);
		
		titleText = new TextView(this);
		titleText.setMaxWidth(titleWidth);
		titleText.setLines(1);
		titleText.setTextSize(20);
		titleBar.addView(titleText);
		// The layout params are read back after addView, which gives the view
		// RelativeLayout.LayoutParams. Before adding, getLayoutParams would return null.
		RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
		textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// The left icon is 22 dp square, centred vertically and set 10 dp in from the left edge.
		RelativeLayout.LayoutParams shareParams = new RelativeLayout.LayoutParams(shareIconIdth, shareIconIdth);
		shareParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		shareParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		shareParams.setMargins(padding, 0, 0, 0);
		
		shareIcon = new ImageView(this);
		shareIcon.setLayoutParams(shareParams);
		shareIcon.setScaleType(ImageView.ScaleType.CENTER);
		shareIcon.setImageResource(R.drawable.btn_fenxiang_qiandaofanhui);
		titleBar.addView(shareIcon);
		
		shareText = new TextView(this);
		shareText.setLines(1);
		shareText.setTextSize(20);
		shareText.setText("分享");
		shareText.setPadding(0, 0, padding, 0);
		shareText.setTextColor(textColor);
		titleBar.addView(shareText);
		RelativeLayout.LayoutParams shareTextParams = (RelativeLayout.LayoutParams) shareText.getLayoutParams();
		shareTextParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		shareTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		// The share text on the right is laid out but hidden and not clickable, so only the left
		// icon shows beside the title.
		shareText.setVisibility(View.INVISIBLE);
		shareText.setClickable(false);
	}
	
	
	@Override
	protected void initWebView() {
		webView = new WebView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		WebSettings webSettings = webView.getSettings();
		// Remote debugging of web contents is enabled only for debuggable builds, and only on API
		// 19 or higher, where the call exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setSupportZoom(true);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(true);
		// The cache mode is set twice. This later call is the one in effect, so pages are not
		// served from the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  

		CookieSyncManager.createInstance(getApplicationContext());  
		CookieManager cookieManager = CookieManager.getInstance(); 
		cookieManager.setAcceptCookie(true);
		
		List<Cookie> cookies = ProtocolUtils.cookieStore.getCookies();
		List<String> stringCookies = new ArrayList<String>();

		Logger.debug("======================", "" + cookies.size());
		// Each cookie becomes a string such as "sid=abc;domain=host;path=/" and is set for url.
		// One string is added per pass, so index i in stringCookies is the cookie just built.
		for (int i=0; i<cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			
			StringBuffer buf = new StringBuffer();
			buf.append(cookie.getName()).append("=").append(cookie.getValue())
				.append(";domain=").append((cookie.getDomain()))
				.append(";path=").append(cookie.getPath());
			stringCookies.add(buf.toString());
			
			cookieManager.setCookie(url, stringCookies.get(i));
			
			// only the cookie name is logged, never its value
			Logger.debug("======================", cookie.getName());
		} 
		 
		// Flushes the cookies set above to the WebView's store.
		CookieSyncManager.getInstance().sync(); 
		Log.d("======================", "url="+url); 
	
		CookieManager.getInstance().setAcceptCookie(true);
		
		// Plugins load on demand on API levels above 8.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
			webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		 
		webSettings.setSupportMultipleWindows(true);
		
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.setDrawingCacheEnabled(true);
		
		webSettings.setAppCacheEnabled(true);

		webSettings.setDatabaseEnabled(true);
		
		webSettings.setDomStorageEnabled(true);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate, so the listener is assigned after the parent's own setup.
		initShareHelper();
		Logger.info("SweatExchangeActivity", url);
	}
}
