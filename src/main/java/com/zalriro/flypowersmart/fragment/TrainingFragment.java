/*
 * Hosts a training screen whose radio tabs switch a MyViewPager between two pages. It reports the
 * screen to analytics as ActualFragmentScreen.
 */
package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.MyViewPager;
import com.umeng.analytics.MobclickAgent;

public class TrainingFragment extends BaseFragment implements OnCheckedChangeListener {
	View rootView;
	private MyViewPager viewPager;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The actual tab selects page 0 and the random tab selects page 1; any other id leaves the
		// pager alone.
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
		rootView = inflater.inflate(R.layout.fragment_main, null, false);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume started. Both calls use the same page name so that
		// start and end pair up.
		MobclickAgent.onPageEnd("ActualFragmentScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActualFragmentScreen");
	}

}
