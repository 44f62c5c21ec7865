/*
 * Shows the member's header figures and three tab pages, with a swipe to reload. onCreateView
 * looks up the views, wires the listeners and builds the pages once. onActivityCreated shows
 * loading and posts page 1 of the weekly sport history to a callback built with this fragment.
 * rebindUserInfo copies the static userInfo into the header and the tab labels. The tab labels
 * switch pages; the avatar and settings open other screens.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.zalriro.flypowersmart.beans.UserInfoFragmentBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.HttpHelper;
import unnamed.PersonageRefresh0701Listener;
import unnamed.UserInfoCallback2;
import unnamed.UserInfoPageChangeListener;
import unnamed.UserInfoSwipeRefreshListener;

/**
 * The "mine" tab of MainActivity: the member's figures (hits, hours, top speed, calories, rank)
 * over three pages (courses, posts, sweat points), pulled down to reload. The figures come with the
 * member's weeks of sport (getWeekSportDurationHistory), which the course page shows (flags 2).
 */
public class PersonageFragment_0701 extends BaseFragment implements View.OnClickListener {

	/**
	 * Static: shared by every instance and kept after the view is gone; rebindUserInfo reads it.
	 */
	public static UserInfoFragmentBean userInfo;

	private View rootView;
	private SwipeRefreshLayout refreshLayout;
	private LoadingStateView loadingState;
	private ViewPager viewPager;
	private TextView tabOneText;
	private TextView tabTwoText;
	private TextView tabThreeText;
	private TextView nameText;
	private TextView battingText;
	private TextView durationText;
	private TextView speedText;
	private TextView calorieText;
	private TextView rankText;
	private CircleImageView avatarView;
	/**
	 * Starts true; it is read and changed only through the static accessors.
	 */
	private boolean canRefresh = true;
	private final Gson gson = new Gson();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against the container without attaching, so the root takes the container's
		// layout parameters.
		rootView = inflater.inflate(R.layout.fragment_personage_0701, container, false);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mine_refresh);
		loadingState = (LoadingStateView) rootView.findViewById(R.id.mine_loading);
		viewPager = (ViewPager) rootView.findViewById(R.id.mine_pager);
		tabOneText = (TextView) rootView.findViewById(R.id.mine_tab_course);
		tabTwoText = (TextView) rootView.findViewById(R.id.mine_tab_trends);
		tabThreeText = (TextView) rootView.findViewById(R.id.mine_tab_sweat);
		nameText = (TextView) rootView.findViewById(R.id.mine_name);
		battingText = (TextView) rootView.findViewById(R.id.mine_batting);
		durationText = (TextView) rootView.findViewById(R.id.mine_duration);
		speedText = (TextView) rootView.findViewById(R.id.mine_speed);
		calorieText = (TextView) rootView.findViewById(R.id.mine_calorie);
		rankText = (TextView) rootView.findViewById(R.id.mine_rank);
		avatarView = (CircleImageView) rootView.findViewById(R.id.mine_avatar);
		// The swipe, retry and page-change listeners are each built with this fragment.
		refreshLayout.setOnRefreshListener(new UserInfoSwipeRefreshListener(this));
		loadingState.setOnRetryClickListener(new PersonageRefresh0701Listener(this));
		viewPager.addOnPageChangeListener(new UserInfoPageChangeListener(this));
		tabOneText.setOnClickListener(this);
		tabTwoText.setOnClickListener(this);
		tabThreeText.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		// The settings view is looked up only to attach this click listener.
		rootView.findViewById(R.id.mine_settings).setOnClickListener(this);
		// the pages are there before the first reply, which they also read (flags 2)
		setupViewPagerStatic(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loading state is shown before the request goes out.
		loadingState.showLoading();
		reloadSportInfo(this);
	}

	@Override
	public void onClick(View v) {
		// The three tabs map to pages 0, 1 and 2, in the order setupViewPagerStatic adds them. The
		// avatar opens the personal data screen and the settings view opens the settings screen;
		// other ids do nothing.
		switch (v.getId()) {
		case R.id.mine_tab_course:
			viewPager.setCurrentItem(0);
			break;
		case R.id.mine_tab_trends:
			viewPager.setCurrentItem(1);
			break;
		case R.id.mine_tab_sweat:
			viewPager.setCurrentItem(2);
			break;
		case R.id.mine_avatar:
			startActivity(new Intent(getActivity(), PersonaldataActivity.class));
			break;
		case R.id.mine_settings:
			startActivity(new Intent(getActivity(), SettingActivity2.class));
			break;
		}
	}

	/** Swipe refresh only while the pager is not being dragged. */
	public void setRefreshEnabled(boolean enabled) {
		// SwipeRefreshLayout.setEnabled(false) stops a pull from starting a refresh until it is
		// enabled again.
		refreshLayout.setEnabled(enabled);
	}

	public static void reloadSportInfo(PersonageFragment_0701 f) {
		RequestParams params = new RequestParams();
		// Always page 1; the header only needs the first page.
		params.addBodyParameter("page", "1");
		HttpHelper.postJsonWithParams("http://appserv.example/SportController/getWeekSportDurationHistory", params,
				new UserInfoCallback2(f));
	}

	/** Shows the member's name, avatar and figures, and the counts on the tabs. */
	public static void rebindUserInfo(PersonageFragment_0701 f) {
		// Nothing is shown until a reply with errDesc has been stored.
		if (userInfo == null || userInfo.errDesc == null) {
			return;
		}
		UserInfoFragmentBean.info info = userInfo.errDesc;
		f.nameText.setText(info.UserName);
		ImageLoader.getInstance().displayImage(info.UserIcon, f.avatarView);
		// Each figure goes through orZero, so a missing value shows as "0" instead of blank.
		f.battingText.setText(orZero(info.BattingTotal));
		// Hours get an "h" suffix, so "12" shows as "12h" and a missing value as "0h".
		f.durationText.setText(orZero(info.DurationTotal) + "h");
		f.speedText.setText(orZero(info.MaxSpeed));
		f.calorieText.setText(orZero(info.CarolineTotal));
		f.rankText.setText(orZero(info.Rank));
		// Each tab label is a format string filled with one count: courses for the first tab,
		// posts for the second and the score total for the third.
		f.tabOneText.setText(f.getString(R.string.mine_tab_course, orZero(info.HistoryTotal)));
		f.tabTwoText.setText(f.getString(R.string.mine_tab_trends, orZero(info.PostCount)));
		f.tabThreeText.setText(f.getString(R.string.mine_tab_sweat, orZero(info.ScoreTotal)));
	}

	private static String orZero(String value) {
		// Null and "" both become "0"; any other text, even a single space, is shown as it is.
		return value == null || value.isEmpty() ? "0" : value;
	}

	/** The pages are made once: courses, own posts, sweat points. */
	public static void setupViewPagerStatic(PersonageFragment_0701 f) {
		// Once the pager has an adapter nothing is rebuilt, so a repeat call keeps the existing
		// pages; a view freshly made by onCreateView has a new pager without one.
		if (f.viewPager.getAdapter() != null) {
			return;
		}
		// Final so the anonymous adapter below can capture it.
		final ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(new Personage_Course());
		pages.add(new Personage_Trends(null, 0));
		pages.add(new Personage_Glod_0429());
		// Two pages are kept on each side of the current one, so with three pages all of them stay
		// created whichever one is shown.
		f.viewPager.setOffscreenPageLimit(2);
		// FragmentPagerAdapter asks getItem only for positions the child fragment manager does not
		// already hold.
		f.viewPager.setAdapter(new android.support.v4.app.FragmentPagerAdapter(f.getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages.get(position);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
		// All tabs go gray and then the first goes blue, matching page 0, which is shown first.
		setTabTextColorsStatic(f);
		f.tabOneText.setTextColor(f.getResources().getColor(R.color.sports_blue));
	}

	public static void setTabTextColorsStatic(PersonageFragment_0701 f) {
		// The gray is read from resources once and used for all three tabs.
		int gray = f.getResources().getColor(R.color.gray);
		f.tabOneText.setTextColor(gray);
		f.tabTwoText.setTextColor(gray);
		f.tabThreeText.setTextColor(gray);
	}

	public static TextView getTabOneText(PersonageFragment_0701 f) {
		return f.tabOneText;
	}

	public static TextView getTabTwoText(PersonageFragment_0701 f) {
		return f.tabTwoText;
	}

	public static TextView getTabThreeText(PersonageFragment_0701 f) {
		return f.tabThreeText;
	}

	public static LoadingStateView getLoadingState(PersonageFragment_0701 f) {
		return f.loadingState;
	}

	public static SwipeRefreshLayout getRefreshLayout(PersonageFragment_0701 f) {
		return f.refreshLayout;
	}

	public static Gson getGson(PersonageFragment_0701 f) {
		return f.gson;
	}

	/**
	 * These accessors give classes built with this fragment, such as its listeners and callbacks,
	 * access to its private state.
	 */
	public static boolean canRefresh(PersonageFragment_0701 f) {
		return f.canRefresh;
	}

	public static void setCanRefresh(PersonageFragment_0701 f, boolean b) {
		f.canRefresh = b;
	}
}
