/*
 * Shows one page per week for a course, with a header that shows the date range of the current
 * week. The intent supplies the history rows, the week keys and the start page, and readIntent
 * must run before initViews because the fragment count and start page come from it. showWeekDate
 * refreshes the header for a given page, and updateWeekDate lets outside code such as the page
 * listener call it. The back button finishes the activity, and the previous and next buttons move
 * the pager by one page without animation.
 */
package com.zalriro.flypowersmart.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.CourseDetailPageAdapter;
import com.zalriro.flypowersmart.beans.CourseInfoBean.info;
import com.zalriro.flypowersmart.fragment.CouseDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeekPageListener;
import unnamed.CourseStatsFormatter;

public class CourseDetialActivity extends FragmentActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private ViewPager pager;
	private ArrayList<Fragment> fragments;
	private TextView dateText;
	private ImageView nextButton, prevButton;
	private List<String> weekList = new ArrayList<String>();
	private int position = 0;
	private List<info.History> history;
	private Typeface typeface;

	private void initViews() {
		typeface = Typeface.createFromAsset(getAssets(), "AkzidenzGrotesk-MediumCond.otf");
		fragments = new ArrayList<Fragment>();
		backButton = (ImageView) findViewById(R.id.iv_back);
		pager = (ViewPager) findViewById(R.id.vp_course_week);
		dateText = (TextView) findViewById(R.id.tv_course_date);
		prevButton = (ImageView) findViewById(R.id.iv_course_prev);
		nextButton = (ImageView) findViewById(R.id.iv_course_next);
		dateText.setTypeface(typeface);
		// Creates one fragment per week key, each given only its index.
		for (int i = 0; i < weekList.size(); i++) {
			fragments.add(CouseDetailFragment
					.newInstance(i));
		}
		CourseDetailPageAdapter adapter = new CourseDetailPageAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);
		pager.addOnPageChangeListener(new WeekPageListener(this));
	}

	/**
	 * A history row matches a week key when its YearWeek, a comma and its Year equal that key, so
	 * YearWeek 12 and Year Y match "12,Y". The SportDate of the last matching row is passed to
	 * CourseStatsFormatter.showWeekRange, so each week key needs at least one matching row.
	 */
	private void showWeekDate(int current) {
		List<info.History> currentDates = new ArrayList<info.History>();
		if (history != null && weekList != null) {
			for (int i = 0; i < history.size(); i++) {
				if (weekList.get(current).contentEquals(
						history.get(i).YearWeek + "," + history.get(i).Year)) {
					currentDates.add(history.get(i));
				}
			}

			String week = currentDates.get(currentDates.size() - 1).SportDate;
			CourseStatsFormatter.showWeekRange(week, dateText);
		}
	}

	public static void updateWeekDate(
			CourseDetialActivity courseDetialActivity, int current) {
		courseDetialActivity.showWeekDate(current);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursedetail);
		readIntent();
		initViews();
		// Runs after initViews because it writes into dateText.
		showWeekDate(position);
		bindClicks();
	}

	private void readIntent() {
		history = new ArrayList<info.History>();
		Intent intent = getIntent();
		// The extra replaces the empty list created above and may be null, which showWeekDate
		// checks for.
		history = (List<info.History>) intent.getSerializableExtra("history");
		weekList = intent.getStringArrayListExtra("weekList");
		position = intent.getIntExtra("position", 0);
	}

	private void bindClicks() {
		backButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int current = pager.getCurrentItem();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_course_prev:
			// ViewPager keeps the index within its pages, so going back from page 0 or forward
			// from the last page stays put.
			pager.setCurrentItem(current - 1, false);
			break;
		case R.id.iv_course_next:
			pager.setCurrentItem(current + 1, false);
			break;
		}
	}

}
