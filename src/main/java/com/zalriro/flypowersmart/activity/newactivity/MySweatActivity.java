/*
 * Shows the loading state and posts one request for the exchangeable prizes. SweatDataCallback
 * handles the reply and reaches the progress circle, the prize grid, the loading view and the
 * shared Gson through the static getters. Retrying goes through SweatRefreshCallback, and
 * retryLoad repeats the same request. A tapped grid cell hands only its position on to
 * ActivityNavigator.startAward.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.views.CircleProgressView;
import com.zalriro.flypowersmart.views.LoadingStateView;

import unnamed.ActivityNavigator;
import unnamed.HttpHelper;
import unnamed.StatusBarHelper;
import unnamed.SweatDataCallback;
import unnamed.SweatRefreshCallback;

/**
 * 我的汗水: the member's sweat points in the circle and the grid of prizes they can be exchanged
 * for (PrizeController/getExchangePrizes). A prize opens AwardActivity, which reads the loaded
 * list from the static prizesBean.
 */
public class MySweatActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** The last loaded prizes; AwardActivity reads the prize at its "position" from here. */
	public static PrizesBean prizesBean;

	private LoadingStateView loadingView;
	private GridView prizeGrid;
	private CircleProgressView progressView;
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_sweat);
		// The flags and colour are passed straight to StatusBarHelper.
		StatusBarHelper.setStatusBar(true, false, this, R.color.cyan);
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.str_sweat));
		// The back icon is the only view given this listener, so onClick finishes without checking
		// which view was clicked.
		findViewById(R.id.iv_back).setOnClickListener(this);
		progressView = (CircleProgressView) findViewById(R.id.circle_progress_percent);
		prizeGrid = (GridView) findViewById(R.id.gridView);
		prizeGrid.setOnItemClickListener(this);
		loadingView = (LoadingStateView) findViewById(R.id.loading_state_view);
		loadingView.setOnRetryClickListener(new SweatRefreshCallback(this));
		// The loading state is shown before the request goes out, so the screen never shows an
		// empty grid while it waits.
		loadingView.showLoading();
		loadPrizes();
	}

	private void loadPrizes() {
		// The request carries no body parameters; the reply is handled asynchronously by
		// SweatDataCallback.
		HttpHelper.postJson("http://appserv.example/PrizeController/getExchangePrizes", new SweatDataCallback(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position is passed on unchanged as the prize index.
		ActivityNavigator.startAward(this, position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, including when the award screen opens on top of this one.
		loadingView.stopLoading();
	}

	public static LoadingStateView getLoadingView(MySweatActivity activity) {
		return activity.loadingView;
	}

	public static GridView getPrizeGrid(MySweatActivity activity) {
		return activity.prizeGrid;
	}

	public static CircleProgressView getProgressView(MySweatActivity activity) {
		return activity.progressView;
	}

	public static Gson getGson(MySweatActivity activity) {
		return activity.gson;
	}

	/**
	 * Sends the same request as onCreate but does not call showLoading first.
	 */
	public static void retryLoad(MySweatActivity activity) {
		activity.loadPrizes();
	}
}
