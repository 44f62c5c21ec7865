/*
 * Training entry screen. The video training and real training panels share one
 * TrainingClickListener, and the back button is removed from the layout. Each resume starts the
 * ActualFragmentScreen analytics page and logs a TrainingPage event, and pause ends the page.
 * initViews is called from onActivityCreated, after onCreateView has inflated rootView.
 */
package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import unnamed.TrainingClickListener;

public class TrainingFragmentNew extends BaseFragment implements OnCheckedChangeListener {
	View rootView;
	private MyViewPager viewPager;
	
	private TextView titleText;
	private ImageButton backButton;

	/**
	 * Built at construction with this fragment; this one instance handles clicks on both panels.
	 */
	OnClickListener clickListener = new TrainingClickListener(this);

	public void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.tab_4_middle_text);
		titleText.setText(getString(R.string.training_text));
		
		RelativeLayout left = (RelativeLayout) rootView.findViewById(R.id.viedo_training_layout);
		RelativeLayout right = (RelativeLayout) rootView.findViewById(R.id.real_training_layout);
		left.setOnClickListener(clickListener);
		right.setOnClickListener(clickListener);
		backButton = (ImageButton)rootView.findViewById(R.id.tab_4_left_btn);
		// GONE removes the button from the layout entirely, so no space is kept for it.
		backButton.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Tab ids map to pager pages, actual to 0 and random to 1; other ids are ignored.
		switch (checkedId) {
		case R.id.actual_tab:
			viewPager.setCurrentItem(0, true);
			break;

		case R.id.random_tab:
			viewPager.setCurrentItem(1, true);
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_training_list, null, false);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActualFragmentScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActualFragmentScreen");
		MobclickAgent.onEvent(this.getContext(), "TrainingPage");
	}

}
