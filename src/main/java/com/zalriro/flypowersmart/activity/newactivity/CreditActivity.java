package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CreditBackClickListener;
import unnamed.CreditPageRefresh;
import unnamed.CreditShareClickListener;
import unnamed.CreditWebCallback;
import unnamed.CreditWebChromeClient;
import unnamed.CreditWebViewClient;
import unnamed.JsValueCallback;

/**
 * 积分商城页面: a title bar (back icon, page title, share button) over a WebView showing the points
 * shop at the "url" extra; "navColor" and "titleColor" ("#RRGGBB") colour the bar and its text.
 * Subclasses build the bar and the WebView (initTitleBar, initWebView); this class wires them.
 * A link carrying shareUrl (with shareImage, shareTitle, shareText) in its query offers that
 * share: the share button appears and hands it to webCallback. Links of other schemes (tel:,
 * mailto: ...) go to the system.
 */
public class CreditActivity extends Activity {

	/** Told of page titles and of shares; set by the subclass. */
	public static CreditWebCallback webCallback;

	public WebView webView;
	protected String url;
	public String shareUrl;
	public String shareImage;
	public String shareTitle;
	public String shareDesc;

	protected RelativeLayout titleBar;
	protected TextView titleText;
	protected ImageView shareIcon;
	protected TextView shareText;
	protected int textColor = Color.WHITE;
	protected int navColor = Color.BLACK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		navColor = parseColor(getIntent().getStringExtra("navColor"), navColor);
		textColor = parseColor(getIntent().getStringExtra("titleColor"), textColor);

		initTitleBar();
		titleBar.setBackgroundColor(navColor);
		titleText.setTextColor(textColor);
		shareIcon.setOnClickListener(new CreditBackClickListener(this));
		shareText.setOnClickListener(new CreditShareClickListener(this));

		initWebView();
		webView.setWebViewClient(new CreditWebViewClient(this));
		webView.setWebChromeClient(new CreditWebChromeClient(this));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(this, 50)));
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
		webView.loadUrl(url);
	}

	private static int parseColor(String color, int fallback) {
		try {
			return color == null ? fallback : Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}

	/** Builds titleBar with titleText, shareIcon (back) and shareText (share button). */
	protected void initTitleBar() {
		titleBar = new RelativeLayout(this);
		titleText = new TextView(this);
		titleText.setTextSize(20);
		RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		center.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(titleText, center);
		shareIcon = new ImageView(this);
		titleBar.addView(shareIcon);
		shareText = new TextView(this);
		shareText.setVisibility(android.view.View.INVISIBLE);
		titleBar.addView(shareText);
	}

	protected void initWebView() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	public static int dpToPx(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/** Back icon: a page back in the shop, or out of it from its first page. */
	public void onBackClick() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		onBackClick();
	}

	public void onReceivedTitle(WebView view, String title) {
		titleText.setText(title);
	}

	public boolean shouldOverrideUrl(WebView view, String link) {
		Uri uri = Uri.parse(link);
		String scheme = uri.getScheme();
		if (scheme != null && !scheme.startsWith("http")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (android.content.ActivityNotFoundException e) {
				// nothing on this device handles that link
			}
			return true;
		}
		if (uri.isHierarchical() && uri.getQueryParameter("shareUrl") != null) {
			shareUrl = uri.getQueryParameter("shareUrl");
			shareImage = uri.getQueryParameter("shareImage");
			shareTitle = uri.getQueryParameter("shareTitle");
			shareDesc = uri.getQueryParameter("shareText");
			shareText.setVisibility(android.view.View.VISIBLE);
			shareText.setClickable(true);
		}
		view.loadUrl(link);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from another screen (sign-in, a share ...): the page may have changed its title.
		webView.evaluateJavascript("document.title", new JsValueCallback(this) {
			@Override
			public void handleResult(String value) {
				if (value != null && value.length() > 2 && !"null".equals(value)) {
					titleText.setText(value.substring(1, value.length() - 1));
				}
			}
		});
		if (webCallback != null) {
			webView.post(new CreditPageRefresh(this));
		}
	}
}
