/*
 * Hosts a tabbed pager of child fragments (ranking, trends and award) under a styled tab strip. In
 * China it shows three tabs; elsewhere it shows only the ranking tab and hides the header icon.
 * The pager and the host MainActivity are kept in static fields, this fragment registers itself as
 * MainActivity's trends-tab listener, and onDestroy clears the static fields only if they still
 * belong to this instance. Switching to any page other than index 1 clears the image loader's
 * memory cache. Analytics page start and end are recorded in onResume and onPause.
 */
package com.zalriro.flypowersmart.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PostActivity_new;
import com.zalriro.flypowersmart.activity.SelectPictureActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;
import com.zalriro.flypowersmart.views.QuanZiViewPager;
import com.umeng.analytics.MobclickAgent;

import unnamed.CircleLongClickListener;
import unnamed.CircleShareClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.PreferenceUtils;
import unnamed.TrendsTabListener;

public class QuanziFragment extends BaseFragment implements ViewPager.OnPageChangeListener ,TrendsTabListener{

	private View rootView;
	private PagerSlidingTabStrip tabStrip;
	private ImageView headerImage;
	private LinearLayout headerLayout;
	private DisplayMetrics displayMetrics;
	public MyPagerAdapter pagerAdapter;
	/**
	 * Static, so they are shared by all instances; onDestroy clears them only when they still
	 * point at this fragment's activity and view.
	 */
	public static QuanZiViewPager viewPager;
	public static MainActivity mainActivity;
	
	/**
	 * Child fragments are created lazily in getItem and then kept, so showTrendsTab refreshes the
	 * same trends instance the pager shows.
	 */
	RankingFragment rankingFragment ;
	TrendsFragment trendsFragment;
	AwardFragmentNew awardFragment;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_quanzi, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host activity to be a MainActivity.
		mainActivity = (MainActivity) getActivity();
		mainActivity.setTrendsTabListener(this);
		displayMetrics = getResources().getDisplayMetrics();
		viewPager = (QuanZiViewPager) rootView.findViewById(R.id.viewpager);
		pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
		headerImage = (ImageView) rootView.findViewById(R.id.header_icon);
		if (MyApplication.getInstance().isChinaCountry) {
		} else {
			// Outside China the header icon is hidden, so its click and long-click listeners
			// cannot be reached.
			headerImage.setVisibility(View.GONE);
		}
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.quanzi_header);
		headerImage.setOnClickListener(new CircleShareClickListener(this));
		headerImage.setOnLongClickListener(new CircleLongClickListener(this));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		tabStrip.setViewPager(viewPager);
		styleTabs();
		// Copies MyApplication.currentMemberId into preference "myselfid" every time the activity is
		// created.
		PreferenceUtils.put(getActivity(), "myselfid", MyApplication.currentMemberId);
	}

	private void styleTabs() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		// An underline of 0 dp hides the underline. Sizes are converted to pixels using the screen
		// density; for example, at density 2 the 4 dp indicator becomes 8 px.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
		tabStrip.setUnderlineColorResource(R.color.div_line);
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setIndicatorColor(Color.parseColor("#237171"));
		tabStrip.setSelectedTextColor(Color.parseColor("#FFFFFF"));
		tabStrip.setTabBackground(0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		checkMemory();
		if(position!=1){
			// Index 1 is the trends page; moving to any other page clears the image loader's
			// in-memory cache.
			ImageLoader.getInstance().clearMemoryCache();
		}
		checkMemory();
	} 

	/**
	 * An inner (non-static) class, so it can call the outer fragment's getString and reach its
	 * cached child fragments.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The titles are resolved when the adapter is constructed, which needs the fragment to be
		 * attached at that time.
		 */
		private final String[] titles = { getString(R.string.quanzi_rankvvv), getString(R.string.quanzi_communityvvv),
				getString(R.string.shell_titlevvv) };
		private final String[] titles2 = { getString(R.string.quanzi_rankvvv) };

		public MyPagerAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public int getCount() {
			// Returns 3 in China and 1 elsewhere, and getPageTitle uses the matching array, so
			// titles2 is only read at index 0.
			return MyApplication.getInstance().isChinaCountry ? titles.length : titles2.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return MyApplication.getInstance().isChinaCountry ? titles[position] : titles2[position];
		}

		@Override
		public Fragment getItem(int position) {
			// A position outside 0 to 2 returns null.
			BaseFragment fragment = null;
			switch (position) {
			case 0:

				if (rankingFragment == null) {
					rankingFragment = new RankingFragment();
				}
				fragment = rankingFragment;
				break;
			case 1:
				if (trendsFragment == null) {
					trendsFragment = new TrendsFragment();

				}
				fragment = trendsFragment;
				break;
			case 2:
				if (awardFragment == null) {
					awardFragment = new AwardFragmentNew();
				}
				fragment = awardFragment;
				break;
			}

			return fragment;
		}
	}

	public void openPictureSelector() {
		Intent intent = new Intent(QuanziFragment.this.getActivity(), SelectPictureActivity.class);
		intent.putExtra("fromClass", "fromClass");
		startActivity(intent);
	}

	public void openPostEditor() {
		Intent intent = new Intent(QuanziFragment.this.getActivity(), PostActivity_new.class);
		intent.putExtra("title", "");
		startActivity(intent);
	}

	public void showTrendsTab() {
		// Moves to tab 1 and refreshes the trends fragment only if getItem has already created it.
		viewPager.setCurrentItem(1);
		if(trendsFragment!=null){
			trendsFragment.refresh();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request code 101 switches to the trends tab, whatever resultCode was returned.
		case 101:
			showTrendsTab();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QuanziFragmentScreen");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QuanziFragmentScreen");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the saved "currentItem" to 0, using the static mainActivity before it is cleared
		// below.
		PreferenceUtils.put(mainActivity, "currentItem", 0);
		if (mainActivity == getActivity()) {
			mainActivity = null;
		}
		// Compares identity with this instance's own pager view, so a pager stored by a newer
		// instance is not cleared.
		if (rootView != null && viewPager == rootView.findViewById(R.id.viewpager)) {
			viewPager = null;
		}
	}
	
	// queries the system memory info; the result is not used
	private void checkMemory() {
		MainActivity mainActivity = (MainActivity) getActivity();
		MainActivity hostActivity = (MainActivity) getActivity();
		  ActivityManager am = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
		  
		  ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		  am.getMemoryInfo(info);
	}
	
}
