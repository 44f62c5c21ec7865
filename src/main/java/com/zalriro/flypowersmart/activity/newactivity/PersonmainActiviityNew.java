/*
 * Sends two independent requests on creation, one for the member's info and one for a page of
 * posts. Each reply is handled by its own callback, which reaches the activity through the public
 * fields and static accessors. showUserInfo copies the decoded info into the header views. page,
 * trendsList and trendsAdapter are public and shared with the callbacks and PersonRefreshListener.
 * loadTrends clears hasData before each request, so isNoMoreData reads true unless
 * setHasData(true) is called afterwards. refreshing blocks post clicks while it is set.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.UserMainBean;
import com.zalriro.flypowersmart.beans.UserMainTrendsBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.LinkedList;
import java.util.List;

import unnamed.HttpHelper;
import unnamed.PersonCallback;
import unnamed.PersonRefreshListener;
import unnamed.TrendsAdapter;
import unnamed.TrendsCallback;
import unnamed.UserMainCallback;

/**
 * A member's page (intent extra "ID"): the member's sport figures and posts, newest first, pulled
 * down to reload and paged at the end; a post opens its detail.
 */
public class PersonmainActiviityNew extends Activity {

	/**
	 * Null until the info callback fills it. bindUserInfo reads userBean.errDesc without a check,
	 * so showUserInfo must only run once this is set.
	 */
	public UserMainBean userBean;
	public UserMainTrendsBean trendsBean;
	/**
	 * The first page is 1 and is sent as text in the "page" parameter.
	 */
	public int page = 1;
	public List<UserMainTrendsBean.TrendsData> trendsList = new LinkedList<UserMainTrendsBean.TrendsData>();
	/** The posts' adapter. */
	public TrendsAdapter trendsAdapter;
	/** Shown instead of the list when the member has no posts. */
	public View contentLayout;
	private final Gson gson = new Gson();
	private String userId;
	private boolean hasData = false;
	private boolean refreshing = false;
	private RefreshListView listView;
	private LoadingStateView loadingView;
	/**
	 * While refreshing is set, taps on posts are ignored. Otherwise the post's ID opens the detail
	 * screen as the "postID" extra.
	 */
	private final TrendsAdapter.TrendsListener trendsListener = new TrendsAdapter.TrendsListener() {
		public void onTrendClick(UserMainTrendsBean.TrendsData trend) {
			if (!refreshing) {
				Intent intent = new Intent(PersonmainActiviityNew.this, TopicDetailActivity_New.class);
				intent.putExtra("postID", trend.ID);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personmain_new);
		userId = getIntent().getStringExtra("ID");
		findViewById(R.id.personmain_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		contentLayout = findViewById(R.id.personmain_empty);
		loadingView = (LoadingStateView) findViewById(R.id.personmain_loading);
		// The retry button goes through PersonCallback.
		loadingView.setOnRetryClickListener(new PersonCallback(this));
		listView = (RefreshListView) findViewById(R.id.personmain_trends);
		listView.setonRefreshListener(new PersonRefreshListener(this));
		// The two requests go out one after the other, and their replies can arrive in either
		// order.
		loadUserInfo();
		loadTrends();
	}

	private void loadUserInfo() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userID", userId);
		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getUserMainInfo", params,
				new UserMainCallback(this));
	}

	private void loadTrends() {
		// an empty page ends the paging
		hasData = false;
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", Integer.toString(page));
		params.addBodyParameter("userID", userId);
		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getMemberPostList", params,
				new TrendsCallback(this));
	}

	private void bindUserInfo() {
		UserMainBean.errDesc info = userBean.errDesc;
		// A reply without errDesc leaves the header as it is.
		if (info == null) {
			return;
		}
		// The icon loads asynchronously into the round image view.
		ImageLoader.getInstance().displayImage(info.UserIcon,
				(CircleImageView) findViewById(R.id.personmain_icon));
		((TextView) findViewById(R.id.personmain_name)).setText(info.UserName);
		((TextView) findViewById(R.id.personmain_address)).setText(info.UserAddress);
		((TextView) findViewById(R.id.personmain_stats)).setText(getString(R.string.personmain_stats,
				info.BattingTotal, info.MaxSpeed, info.ActiveDays, info.WeekDuration));
	}

	public static Gson getGson(PersonmainActiviityNew a) {
		return a.gson;
	}

	public static RefreshListView getListView(PersonmainActiviityNew a) {
		return a.listView;
	}

	public static LoadingStateView getLoadingView(PersonmainActiviityNew a) {
		return a.loadingView;
	}

	public static TrendsAdapter.TrendsListener getTrendsListener(PersonmainActiviityNew a) {
		return a.trendsListener;
	}

	/**
	 * The inverse of hasData, which loadTrends resets to false.
	 */
	public static boolean isNoMoreData(PersonmainActiviityNew a) {
		return !a.hasData;
	}

	public static void setHasData(PersonmainActiviityNew a, boolean hasData) {
		a.hasData = hasData;
	}

	public static void setRefreshing(PersonmainActiviityNew a, boolean refreshing) {
		a.refreshing = refreshing;
	}

	public static void loadTrends(PersonmainActiviityNew a) {
		a.loadTrends();
	}

	public static void loadUserInfo(PersonmainActiviityNew a) {
		a.loadUserInfo();
	}

	public static void showUserInfo(PersonmainActiviityNew a) {
		a.bindUserInfo();
	}
}
