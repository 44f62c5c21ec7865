/*
 * Shows the weekly ranking screen: a ViewPager of ranking pages fed by RankingAdapter, a radio
 * group above it, a caption holding this week's number, and a count of days until the next rerank.
 * onCreateView binds the views. onActivityCreated runs after it, fills the texts and attaches the
 * adapter. currentPage keeps the pager and the radio buttons in step, and each resume logs a
 * Ranking analytics event.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.adapter.RankingAdapter;
import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.RankingTabCheckListener;

public class RankingFragment extends BaseFragment implements OnPageChangeListener, OnClickListener {

	private TextView titleView;
	private TextView weekText;
	private RadioGroup radioGroup;
	private RadioButton firstRadio;
	private RadioButton secondRadio;
	private ViewPager viewPager;
	private RankingAdapter adapter;
	private Context context;
	private TextView rerankText;

	/**
	 * Index of the page on screen. Both onPageSelected and onClick write it, so the right-hand tab
	 * steps on from whichever page was last swiped to.
	 */
	private int currentPage = 0;
	private int savedIndex = 0;
	private int savedCount = 0;

	/**
	 * Returns today's week number, with weeks starting on Monday. Formatting today as yyyy-MM-dd
	 * and parsing it back moves the calendar to midnight. If parsing fails, the calendar keeps the
	 * current instant, which falls in the same week.
	 */
	private int getWeekOfYear() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		try {
			calendar.setTime(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	public static ViewPager getViewPager(RankingFragment rankingFragment) {
		return rankingFragment.viewPager;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be MainActivity; any other activity throws ClassCastException on this
		// cast.
		context = (MainActivity)getActivity();
		
		// Days left until the ranking is recomputed on Monday
		if(!MyApplication.getInstance().isChinaCountry){
			if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 1){
				rerankText.setText("rerank after " + Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + " days");
			}else{
				rerankText.setText("rerank after " + (8 + 1 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) ) + " days");
			}
			
		}else {
			if(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 1){
				rerankText.setText("" +  Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "" + getResources().getString(R.string.day_text) );
			}else{
				rerankText.setText("" + (8 + 1 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) ) + "" + getResources().getString(R.string.day_text));
			}
			
		}
		

		String importantText = getResources().getString(R.string.rank_week_1) + getWeekOfYear()
				+ getResources().getString(R.string.rank_week_2);
		SpannableString sp = new SpannableString(importantText);
		try {
			// Sets the first occurrence of the week digits to 17 dip, for example the two
			// characters of 23. If the digits are not found, indexOf gives -1, setSpan throws, and
			// the empty catch leaves the text unstyled.
			sp.setSpan(new AbsoluteSizeSpan(17, true), importantText.indexOf(Integer.toString(getWeekOfYear())),
					importantText.indexOf(Integer.toString(getWeekOfYear())) + Integer.toString(getWeekOfYear()).length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置指定位置的字体大小
		} catch (Exception e) {

		}

		weekText.setText(sp);
		adapter = new RankingAdapter(getActivity());
		viewPager.setAdapter(adapter);
		
		// From here on, swipes reach onPageSelected, which updates currentPage and the radio
		// buttons.
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0, true);
	}

	@Override
	public void onClick(View v) {
		// Only the right-hand tab is handled. It steps through pages 0, 1 and 2, and wraps from 2
		// back to 0.
		switch (v.getId()) {
		case R.id.tab_5_right:
			if (currentPage == 2) {
				currentPage = 0;
			} else {
				currentPage++;
			}
			viewPager.setCurrentItem(currentPage, true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_ranking, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewpage_ranking);
		titleView = (TextView) view.findViewById(R.id.tab_5_middle_text);
		titleView.setText(getString(R.string.ranking_text));
		weekText = (TextView) view.findViewById(R.id.week_ranking);
		rerankText = (TextView) view.findViewById(R.id.rerank_id);
		radioGroup = (RadioGroup) view.findViewById(R.id.middle_radio_group);
		firstRadio = (RadioButton) view.findViewById(R.id.distance_radio);
		secondRadio = (RadioButton) view.findViewById(R.id.jump_radio);
		// Attached before the first radio button is checked, so that initial check also reaches
		// RankingTabCheckListener.
		radioGroup.setOnCheckedChangeListener(new RankingTabCheckListener(this));
		firstRadio.setChecked(true);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only pages 0 and 1 have radio buttons; any other page leaves the checked button as it
		// is.
		currentPage = position;

		switch (position) {

		case 0:
			firstRadio.setChecked(true);
			break;
		case 1:
			secondRadio.setChecked(true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this.getContext(), "Ranking");
	}

}
