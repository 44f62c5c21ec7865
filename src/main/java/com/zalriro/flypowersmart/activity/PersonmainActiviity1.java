/*
 * Shows a user's profile header above a two-page ViewPager of course and trends fragments, all
 * inside a DragTopLayout. onCreate reads the user ID, builds the views and pager, then posts that
 * ID to the weekly sport-history endpoint with CourseInfoCallback2, which receives this activity.
 * The public courseInfo field holds the parsed response, and refreshUserInfo runs bindUserInfo to
 * copy its age, address, name, gender, avatar and counts into the header. Tab clicks and page
 * swipes both go through selectTab. While the activity is resumed, Boolean EventBus events switch
 * the drag layout's touch interception on or off.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.fragment.Personage_Course;
import com.zalriro.flypowersmart.fragment.Personage_Trends;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.DragTopLayout;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.HttpHelper;
import unnamed.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import unnamed.FinishActivityClickListener;
import unnamed.PersonmainRefreshCallback;
import unnamed.CourseInfoCallback2;
import unnamed.FragmentTabAdapter;

public class PersonmainActiviity1 extends FragmentActivity implements
		OnPageChangeListener, OnClickListener {

	private DragTopLayout dragLayout;

	private String userId;

	private ViewPager viewPager;

	private RelativeLayout courseTab;

	private RelativeLayout trendsTab;

	private ArrayList<Fragment> fragments;

	private View historyIndicator;

	private View trendsIndicator;
	
	private TextView nickView;
	
	private View courseIndicator;

	private TextView courseLabel;

	private TextView trendsLabel;

	private TextView ageLabel;

	private TextView historyLabel;

	private TextView fanLabel;

	/**
	 * Read by bindUserInfo, so it has to hold a response before refreshUserInfo is called.
	 */
	public CourseInfoBean courseInfo;

	private TextView postLabel;

	private Gson gson;

	private LoadingStateView loadingStateView;

	private TextView ageView;

	private TextView addressView;

	private ImageView genderIcon;

	private CircleImageView avatarView;

	private ImageView backgroundView;

	private RelativeLayout historyTab;

	/**
	 * Static accessor that lets code outside the class, given the activity, reach the loading
	 * view.
	 */
	public static LoadingStateView getLoadingStateView(
			PersonmainActiviity1 activity) {
		return activity.loadingStateView;
	}

	/**
	 * Order matters here: the loading view is set up first, the pager needs the userId already
	 * read in onCreate, and tab listeners are attached only once every tab view is bound.
	 */
	private void initViews() {

		initLoadingState();

		findViewById(R.id.drag_top_layout).setBackgroundResource(
				R.drawable.half_bg);

		dragLayout = (DragTopLayout) this.findViewById(R.id.drag_layout);

		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
		indicatorLayout.setVisibility(View.GONE);
		ageView = (TextView) findViewById(R.id.age_text);
		addressView = (TextView) findViewById(R.id.address_text);
		nickView = (TextView) findViewById(R.id.nickname_text);
		genderIcon = (ImageView) findViewById(R.id.gender_icon);
		avatarView = (CircleImageView) findViewById(R.id.photo_img);
		courseTab = (RelativeLayout) findViewById(R.id.course_tab);
		trendsTab = (RelativeLayout) findViewById(R.id.trends_tab);
		backgroundView = (ImageView) findViewById(R.id.background_view);
		backgroundView.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.user_icon_default));
		historyTab = (RelativeLayout) findViewById(R.id.history_tab);
		// With the history tab hidden, only the course and trends tabs are shown.
		historyTab.setVisibility(View.GONE);
		historyIndicator = findViewById(R.id.history_indicator);
		trendsIndicator = findViewById(R.id.trends_indicator);
		courseIndicator = findViewById(R.id.course_indicator);
		historyLabel = (TextView) findViewById(R.id.history_value);
		fanLabel = (TextView) findViewById(R.id.trends_value);
		postLabel = (TextView) findViewById(R.id.course_value);
		ageLabel = (TextView) findViewById(R.id.history_text);
		trendsLabel = (TextView) findViewById(R.id.trends_text);
		courseLabel = (TextView) findViewById(R.id.course_text);

		findViewById(R.id.left_btn).setOnClickListener(
				new FinishActivityClickListener(this));

		findViewById(R.id.right_btn).setVisibility(View.GONE);

		findViewById(R.id.more_btn).setVisibility(View.GONE);

		initViewPager();
		setTabListeners();

	}

	// Resets all tabs to the default look, then highlights the given one
	private void selectTab(RelativeLayout tab, View indicator,
			TextView tabTextView, TextView tabValueView) {

		courseTab.setBackgroundColor(getResources().getColor(
				R.color.personage_information_top_default_bg));

		trendsTab.setBackgroundColor(getResources().getColor(
				R.color.personage_information_top_default_bg));

		historyTab.setBackgroundColor(getResources().getColor(
				R.color.personage_information_top_default_bg));

		// The chosen tab is repainted after all three are reset, so it ends up the only one with
		// the highlight background.
		tab.setBackgroundColor(getResources().getColor(
				R.color.personage_information_top_challenge_bg));

		historyIndicator.setVisibility(View.INVISIBLE);
		trendsIndicator.setVisibility(View.INVISIBLE);
		courseIndicator.setVisibility(View.INVISIBLE);

		ageLabel.setTextColor(getResources().getColor(
				R.color.personage_information_top_default_text_color));
		trendsLabel.setTextColor(getResources().getColor(
				R.color.personage_information_top_default_text_color));
		courseLabel.setTextColor(getResources().getColor(
				R.color.personage_information_top_default_text_color));

		tabTextView.setTextColor(getResources().getColor(
				R.color.personage_information_top_challenge_text_color));

		// Count views default to the location color rather than the caption color, and the chosen
		// count then gets the same highlight color as its caption.
		historyLabel.setTextColor(getResources().getColor(
				R.color.personage_manager_location_color));
		fanLabel.setTextColor(getResources().getColor(
				R.color.personage_manager_location_color));
		postLabel.setTextColor(getResources().getColor(
				R.color.personage_manager_location_color));

		tabValueView.setTextColor(getResources().getColor(
				R.color.personage_information_top_challenge_text_color));

		indicator.setVisibility(View.VISIBLE);

	}

	private LinearLayout indicatorLayout;

	private void setTabListeners() {

		courseTab.setOnClickListener(this);

		trendsTab.setOnClickListener(this);

		historyTab.setOnClickListener(this);

	}

	private boolean firstResume = true;

	/**
	 * The trends fragment is given userId and 6 when constructed, so userId must already be set
	 * when this runs.
	 */
	private void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		fragments = new ArrayList<Fragment>();

		Fragment personage_Course = new Personage_Course();
		Fragment personage_Trends = new Personage_Trends(userId, 6);

		fragments.add(personage_Course);
		fragments.add(personage_Trends);

		FragmentTabAdapter tabAdapter = new FragmentTabAdapter(this,
				getSupportFragmentManager(), fragments);

		viewPager.setAdapter(tabAdapter);

		// The listener is attached after setCurrentItem(0), so this first selection does not pass
		// through onPageSelected.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);
		// With two pages and an offscreen limit of 1, both fragments stay alive while the other
		// page is shown.
		viewPager.setOffscreenPageLimit(1);
	}

	private void initLoadingState() {
		loadingStateView = (LoadingStateView) findViewById(R.id.loading_statev_iew);

		// A retry tap hands this activity to PersonmainRefreshCallback.
		loadingStateView.setOnRetryClickListener(new PersonmainRefreshCallback(
				this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personage_information_main_activity);

		// Read before initViews because initViewPager passes it to the trends fragment.
		userId = this.getIntent().getStringExtra("ID");

		initViews();

		loadSportHistory();

	}

	/**
	 * Static entry point so code outside the class can send the sport-history request again.
	 */
	public static void refreshSportData(PersonmainActiviity1 activity) {

		activity.loadSportHistory();
	}

	public static Gson getGson(PersonmainActiviity1 activity) {
		return activity.gson;
	}

	public static void refreshUserInfo(PersonmainActiviity1 activity) {
		activity.bindUserInfo();
	}

	private void loadSportHistory() {
		// gson is recreated on every request, so getGson returns null until the first call and a
		// fresh instance after each refresh.
		gson = new Gson();

		RequestParams param = new RequestParams();

		param.addBodyParameter("userID", userId);
		Logger.log("======================", "userID"+ userId);
		HttpHelper.postJsonWithParams(
				"http://appserv.example/SportController/getWeekSportDurationHistory", param,
				new CourseInfoCallback2(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

		// Page 0 highlights the course tab with the history indicator, ageLabel and historyLabel;
		// page 1 highlights the trends tab with its indicator, trendsLabel and fanLabel; any other
		// position changes nothing.
		switch (position) {
		case 0:
			selectTab(courseTab, historyIndicator, ageLabel, historyLabel);
			break;
		case 1:
			selectTab(trendsTab, trendsIndicator, trendsLabel, fanLabel);
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void bindUserInfo() {

		Calendar c = Calendar.getInstance();
		try {
			ageView.setText(getString(R.string.chess_age)
					+ (c.get(Calendar.YEAR) - Integer.parseInt(courseInfo.errDesc.UserInfo.SportAge))
					+ getString(R.string.chess_year));
		} catch (NumberFormatException e) {
			// A SportAge that is not a whole number, or is null, makes parseInt throw
			// NumberFormatException, and the age text is left empty.
			ageView.setText("");
		}

		addressView.setText(courseInfo.errDesc.UserInfo.Address);
		nickView.setText(courseInfo.errDesc.UserInfo.UserName);
		
		// Only "0" sets the male icon; any other value leaves the gender icon unchanged.
		switch (courseInfo.errDesc.UserInfo.Sex) {
		case "0":
			genderIcon.setBackground(getResources()
					.getDrawable(R.drawable.male_icon));
			break;

		default:
			break;
		}

		ImageLoader.getInstance().displayImage(courseInfo.errDesc.UserInfo.Icon,
				avatarView);

		// The history count goes to the first tab's value view and the post count to the trends
		// tab's value view.
		historyLabel.setText(courseInfo.errDesc.historyCount);
		fanLabel.setText(courseInfo.errDesc.PostCount);

	}

	@Override
	public void onPause() {
		// Unregistering here pairs with registering in onResume, so Boolean events reach this
		// activity only while it is in the foreground.
		EventBus.getDefault().unregister(this);
		super.onPause();
		// Stops the loading animation when the screen leaves the foreground.
		loadingStateView.stopLoading();
	}

	@Override
	public void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
	}

	public static DragTopLayout getDragTopLayout(PersonmainActiviity1 activity) {
		return activity.dragLayout;
	}

	@Override
	public void onClick(View view) {

		// Each tab highlights itself and moves the pager to the matching page, so the
		// onPageSelected call that follows repeats the same highlight.
		switch (view.getId()) {
		case R.id.course_tab:
			selectTab(courseTab, historyIndicator, ageLabel, historyLabel);
			viewPager.setCurrentItem(0);
			break;
		case R.id.trends_tab:
			selectTab(trendsTab, trendsIndicator, trendsLabel, fanLabel);
			viewPager.setCurrentItem(1);
			break;
		case R.id.history_tab:
			selectTab(historyTab, courseIndicator, courseLabel, postLabel);
			viewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	/**
	 * greenrobot EventBus delivers posted Boolean events to this method on the main thread; true
	 * enables the drag layout's touch interception and false disables it.
	 */
	public void onEventMainThread(Boolean event) {

		dragLayout.setInterceptEnabled(event);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (firstResume) {
			firstResume = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

}
