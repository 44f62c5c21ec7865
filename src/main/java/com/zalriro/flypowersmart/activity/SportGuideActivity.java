/*
 * Paged list of sports guide articles. onCreate wires the back button and the RefreshListView and
 * requests page 1, and the loading popup appears on first window focus. Each request posts the
 * current page number with the shared ProtocolUtils cookie store, and SportGuideLoadCallback
 * handles the response. Pull-to-refresh defers SportGuideRefreshRunnable by one second, and
 * load-more increments the page before requesting. A tapped row opens WebActivity on an article
 * address built from the matching guideIds entry.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.SportGuideAdapter;
import unnamed.ProtocolUtils;
import unnamed.LoadListener;
import unnamed.SportGuideTouchListener;
import unnamed.SportGuideLoadCallback;
import unnamed.SportGuideRefreshRunnable;

/**
 * 运动指南列表界面
 */
public class SportGuideActivity extends Activity implements android.view.View.OnClickListener, AdapterView.OnItemClickListener,
		LoadListener {
	ImageButton optionButton;
	ImageButton backButton;
	TextView titleText;
	/**
	 * Article ids in list order, filled from outside this class. onItemClick reads them offset by
	 * one from the row position.
	 */
	public List<String> guideIds = new ArrayList<String>();
	private RefreshListView listView;
	/**
	 * True until the first onWindowFocusChanged call, so the loading popup is shown only once.
	 */
	private boolean firstFocus;

	private SportGuideAdapter adapter;
	private LoadingView loadingView;
	private HttpUtils httpUtils;

	/**
	 * Page to request next, starting at 1. Within this class it only changes in onLoadMore.
	 */
	private int pageNumber;
	private PopupWindow popup;
	private Gson gson;

	private String selectedId;

	public SportGuideActivity() {
		firstFocus = true;
		pageNumber = 1;

	}

	   public static void setGuideAdapter(SportGuideActivity sportGuideActivity, SportGuideAdapter adapter) {
	        sportGuideActivity.adapter = adapter;
	    }

	private void showLoading() {
		// 加载动画
		final View v = View.inflate(getApplicationContext(), R.layout.popup_item_loading, null);
		loadingView = (LoadingView) v.findViewById(R.id.loadView);

		// -1 by -1 is MATCH_PARENT in both directions, so the focusable popup covers the window
		// while SportGuideTouchListener intercepts its touches.
		popup = new PopupWindow(v, -1, -1, true);
		popup.setTouchable(true);

		popup.setTouchInterceptor(new SportGuideTouchListener(this));

		popup.setBackgroundDrawable(new BitmapDrawable());

		popup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {

		new Handler().postDelayed(new SportGuideRefreshRunnable(this), 1000L);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before loadNews, so the request asks for the next page; after the
		// first load, the first load-more sends page 2.
		pageNumber++;
		loadNews();

	}

	public void loadNews() {

		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("page", Integer.toString(pageNumber));
		// Reusing ProtocolUtils.cookieStore sends the cookies held there along with this request.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);

		httpUtils.send(HttpMethod.POST, "http://appserv.sportapp.example/SnsController/getSportNewsList", requestParams,
				new SportGuideLoadCallback(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ibtn_back:

			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sportsguide);
		httpUtils = new HttpUtils();
		gson = new Gson();
		optionButton = (ImageButton) findViewById(R.id.ibtn_option);
		optionButton.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		backButton.setOnClickListener(this);
		listView = (RefreshListView) findViewById(R.id.lv_sportguide);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(this);
		loadNews();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Row positions are one ahead of guideIds, so row 1 maps to guideIds[0]. The id is read
		// before the refresh check, and taps made during a refresh open nothing.
		selectedId = guideIds.get(position - 1);
		LogUtils.i("===============iDString============" + selectedId);
		if (!RefreshListView.isRefreshing) {
			String url = (new StringBuilder("http://appserv.sportapp.example/SnsController/getSportNewsByID?ID="))
					.append(selectedId).toString();
			Intent intent = new Intent(getApplicationContext(), WebActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);

		}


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


	public static Gson getGson(SportGuideActivity sportGuideActivity) {
		return sportGuideActivity.gson;
	}

	public static SportGuideAdapter getAdapter(SportGuideActivity sportGuideActivity) {
		return sportGuideActivity.adapter;
	}

	public static RefreshListView getListView(SportGuideActivity sportGuideActivity) {
		return sportGuideActivity.listView;
    }
    public static PopupWindow getProgressDialog(SportGuideActivity sportGuideActivity) {
        return sportGuideActivity.popup;
    }
    public static LoadingView getLoadingView(SportGuideActivity sportGuideActivity) {
        return sportGuideActivity.loadingView;
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The popup waits for window focus because showAtLocation needs the activity window
		// attached. firstFocus stops it from reappearing on later focus changes.
		if (firstFocus) {
			showLoading();
			firstFocus = false;
		}

	}

}
