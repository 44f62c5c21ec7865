/*
 * Profile screen that shows the user's avatar, gender, name, address, sports age and totals, with
 * a history list below, and links to settings, the invitation code page and the score tab.
 * onCreateView looks up every widget and attaches the empty history adapter and the listeners.
 * onActivityCreated shows the loading view and requests the weekly sport history with a callback
 * built with this fragment. setCourseInfo, the getters and the invoke* methods expose the
 * fragment's state and private steps to that outside code. bindUserInfo fills the header from
 * courseInfo, and onResume runs it again whenever courseInfo is already set.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.beans.CourseInfoBean.info.UserInfo;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.DragTopLayout;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.text.DecimalFormat;
import java.util.Calendar;

import unnamed.HistoryAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.HttpHelper;
import unnamed.Logger;
import unnamed.PersonalListScrollListener;
import unnamed.PersonalRetryListener;
import unnamed.ResourceUtils;
import unnamed.WeekSportHistoryCallback;

public class PersonalFragment1 extends BaseFragment implements
		android.view.View.OnClickListener {

	private Context context;

	private ImageView settingsButton;

	private View rootView;

	private DragTopLayout dragLayout;

	private HistoryAdapter adapter;

	private TextView inviteCodeText;

	private CircleImageView avatarView;

	private ImageView genderIcon;

	private TextView nameText;

	private TextView addressText;

	private TextView sportAgeText;

	private TextView historyCountText;

	private TextView durationText;

	private TextView scoreText;

	private TextView battingTimesText;

	private CourseInfoBean courseInfo;

	private Gson gson;

	private ListView infoListView;

	private LoadingStateView loadingView;

	private View headerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_me, null);
		context = getActivity();
		gson = new Gson();

		settingsButton = (ImageView) rootView
				.findViewById(R.id.fragment_me_settings);
		settingsButton.setOnClickListener(this);

		dragLayout = (DragTopLayout) rootView.findViewById(R.id.drag_layout);

		inviteCodeText = (TextView) rootView
				.findViewById(R.id.fragment_me_invite);

		headerView = rootView.findViewById(R.id.fragment_me_listview_header);
		// Hidden when MyApplication's isChinaCountry is false; its click listener is still
		// attached below.
		if (!MyApplication.getInstance().isChinaCountry) {
			inviteCodeText.setVisibility(View.GONE);
		}

		inviteCodeText.setOnClickListener(this);

		avatarView = (CircleImageView) rootView
				.findViewById(R.id.fragment_me_avatar);

		genderIcon = (ImageView) rootView.findViewById(R.id.fragment_me_gender);

		nameText = (TextView) rootView.findViewById(R.id.fragment_me_name);

		addressText = (TextView) rootView
				.findViewById(R.id.fragment_me_address);

		sportAgeText = (TextView) rootView
				.findViewById(R.id.fragment_me_sports_age);

		historyCountText = (TextView) rootView
				.findViewById(R.id.fragment_me_record_count);

		durationText = (TextView) rootView
				.findViewById(R.id.fragment_me_duration);

		battingTimesText = (TextView) rootView
				.findViewById(R.id.fragment_me_batting_times);

		scoreText = (TextView) rootView.findViewById(R.id.fragment_me_score);
		scoreText.setOnClickListener(this);

		infoListView = (ListView) rootView.findViewById(R.id.fragment_me_list);

		infoListView.setOnScrollListener(new PersonalListScrollListener(this));

		// The adapter starts empty; getAdapter exposes it so rows can be supplied from outside the
		// class.
		adapter = new HistoryAdapter(getActivity());
		infoListView.setAdapter(adapter);

		initLoadingView();

		return rootView;
	}

	private void initLoadingView() {

		loadingView = (LoadingStateView) rootView
				.findViewById(R.id.loading_state_view);

		loadingView.setOnRetryClickListener(new PersonalRetryListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The loading indicator is shown before the first request and stopped in onPause.
		loadingView.showLoading();

		loadWeekSportHistory();

	}

	private void loadWeekSportHistory() {

		String url = "http://appserv.example/SportController/getWeekSportDurationHistory";

		RequestParams params = new RequestParams();

		// Always asks for the first page only.
		params.addBodyParameter("page", "1");

		HttpHelper.postJsonWithParams(url, params, new WeekSportHistoryCallback(this));
	}

	private String valueOrZero(String value) {
		// Turns null or empty text into "0" so a label never shows blank; any other string passes
		// through unchanged, whitespace included.
		return (value == null || "".equalsIgnoreCase(value)) ? "0" : value;
	}

	private void bindUserInfo() {

		// Requires courseInfo, its errDesc and errDesc.UserInfo to be set; onResume checks only
		// courseInfo for null.
		UserInfo userInfo = courseInfo.errDesc.UserInfo;

		ImageLoader.getInstance().displayImage(userInfo.Icon, avatarView);

		// Any Sex other than the string "1", null included, shows the woman icon.
		if ("1".equals(userInfo.Sex)) {
			// male
			genderIcon.setImageResource(R.drawable.jd_v3_icon_man);
		} else {
			genderIcon.setImageResource(R.drawable.jd_v3_icon_woman);
		}

		// An empty name leaves whatever text the label already had.
		if (!TextUtils.isEmpty(userInfo.UserName)) {
			nameText.setText(userInfo.UserName);
		}

		// INVISIBLE keeps the row's space. A later bind with a value makes the address or
		// sport-age label visible again.
		if (!TextUtils.isEmpty(userInfo.Address)) {
			addressText.setText(userInfo.Address);
			addressText.setVisibility(View.VISIBLE);
		} else {
			addressText.setVisibility(View.INVISIBLE);
		}

		Calendar calendar = Calendar.getInstance();

		if (!TextUtils.isEmpty(userInfo.SportAge)) {

			sportAgeText.setVisibility(View.VISIBLE);

			int sportAgeYearCount = 0;

			// short values are a year count, longer ones the starting year
			if (userInfo.SportAge.length() < 4) {
				// Example: "3" gives three years of play.
				sportAgeYearCount = Integer.parseInt(userInfo.SportAge);

				// A value of -1 hides the label and resets the count; the text below is still set
				// but not shown.
				if (sportAgeYearCount == -1) {
					sportAgeText.setVisibility(View.INVISIBLE);

					sportAgeYearCount = 0;
				}

			} else {
				// Values of four or more characters are taken as a starting year and subtracted
				// from the current year, so a start in the current year gives 0.
				sportAgeYearCount = calendar.get(Calendar.YEAR)
						- Integer.parseInt(userInfo.SportAge);
			}

			// Zero years, including the same-year case, is shown as 1.
			if (sportAgeYearCount == 0)
				sportAgeYearCount = 1;

			// The label reads as the career resource string, then the count, then the year
			// resource string.
			sportAgeText.setText(ResourceUtils.getString(getActivity(), R.string.career)
					+ sportAgeYearCount
					+ ResourceUtils.getString(getActivity(), R.string.year));
		} else {
			sportAgeText.setVisibility(View.INVISIBLE);
		}

		historyCountText.setText(valueOrZero(courseInfo.errDesc.historyCount));

		// DurationTotal is shown with exactly two decimals, so "3.456" becomes "3.46h".
		// Null or empty text is parsed as zero.
		DecimalFormat df = new DecimalFormat("0.00");
		// Float.parseFloat needs numeric text; valueOrZero turns null or empty into "0", which
		// formats as "0.00".
		String time = df
				.format(Float.parseFloat(valueOrZero(courseInfo.errDesc.DurationTotal)));
		durationText.setText(valueOrZero(time) + "h");

		Logger.debug("TIME","courseInfoBean.errDesc.totalPickTime="+courseInfo.errDesc.BattingTimes);
		battingTimesText.setText(valueOrZero(courseInfo.errDesc.BattingTimes));

		scoreText.setText(valueOrZero(courseInfo.errDesc.Score));

	}

	@Override
	public void onResume() {

		super.onResume();

		// Requests again on every resume, so the history refreshes whenever the fragment comes
		// back; on first start this follows the request sent from onActivityCreated.
		loadWeekSportHistory();

		// Binds at once from the last stored courseInfo, before the new response arrives.
		if (courseInfo != null) {

			bindUserInfo();

		}
	}

	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		case R.id.fragment_me_invite:
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", "http://appserv.example/WebViewController/inviteCodeJD");
			intent.putExtra("title", getString(R.string.invitation_code));
			startActivity(intent);
			break;

		case R.id.fragment_me_settings:
			startActivity(new Intent(getActivity(), SettingActivity2.class));

			break;

		case R.id.fragment_me_score:
			showQuanziTab();
			break;

		}
	}

	/* 切换到积分界面------切换到圈子积分界面 */
	private void showQuanziTab() {
		// Relies on the static MainActivity.tabGroup and QuanziFragment.viewPager being set: it
		// checks the quanzi tab, then moves that pager to page index 2.
		MainActivity.tabGroup.check(R.id.rb_fragment_quanzi);
		QuanziFragment.viewPager.setCurrentItem(2); // 此方法是切换到圈子界面，并设 置切换到第几个界面
	}

	public void invokeBindUserInfo() {
		bindUserInfo();

	}

	public void invokeLoadWeekSportHistory() {
		loadWeekSportHistory();

	}

	public HistoryAdapter getAdapter() {
		return adapter;
	}

	public CourseInfoBean getCourseInfo() {
		return courseInfo;
	}

	public Gson getGson() {
		return gson;
	}

	public LoadingStateView getLoadingView() {
		return loadingView;
	}

	// course info bean setter
	public void setCourseInfo(CourseInfoBean courseInfo) {
		this.courseInfo = courseInfo;
	}

	/**
	 * Under greenrobot EventBus, onEvent runs on the posting thread, unlike onEventMainThread; the
	 * posted Boolean goes straight to the drag layout's touch mode.
	 */
	public void onEvent(Boolean isTop) {
		dragLayout.setTouchMode(isTop.booleanValue());
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops the loading indicator when the fragment pauses; the pending request is not
		// cancelled here.
		loadingView.stopLoading();

	}

}
