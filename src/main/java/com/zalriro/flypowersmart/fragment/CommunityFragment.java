package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.MyPageAdapter;

/**
 * The older community tab of MainActivity: the pages of MyPageAdapter (the member's own page
 * with the ranking of the members around, and the guest page), opened on the member's page.
 */
public class CommunityFragment extends BaseFragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_community, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.vp_community);
		pager.setAdapter(new MyPageAdapter(getActivity()));
		// page 0 is empty; page 1 is the member's own page
		pager.setCurrentItem(1, false);
	}
}
