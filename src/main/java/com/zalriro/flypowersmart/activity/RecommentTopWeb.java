/*
 * Shows a web page whose address and title arrive as the "url" and "title" intent extras, with a
 * close button and a post button each wired to a listener object that receives this activity.
 * JavaScript is enabled and pages load cache first; analytics sessions follow onResume and
 * onPause.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.RecommendWebCloseListener;
import unnamed.RecommendWebPostListener;
import unnamed.RecommendWebViewClient;

/**
 * 订阅上面推荐的url地址
 */
public class RecommentTopWeb extends Activity {
	/**
	 * Public fields, readable by the helper objects constructed with this activity.
	 */
	public String pageTitle;
	public String titleBarVisible;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommenttopweb);
		Intent intent = getIntent(); //获取到跳转到这个类的数据
		String url = intent.getStringExtra("url");
		// Always "true" as set here; no extra is read for it.
		titleBarVisible = "true";
		pageTitle = intent.getStringExtra("title"); //网页的title标签的内容
		WebView webView = (WebView) findViewById(R.id.web_view);
		ImageButton btnback = (ImageButton) findViewById(R.id.imgbtnback); //关闭
		btnback.setOnClickListener(new RecommendWebCloseListener(this));
		Button btn_post = (Button) findViewById(R.id.btn_post);
		btn_post.setOnClickListener(new RecommendWebPostListener(this));
		
		// Cached copies are used whenever present, even if expired, and the network is used only
		// when no copy exists.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url); //加载url地址
		webView.setWebViewClient(new RecommendWebViewClient(this)); //设置WebViewClient
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
