/*
 * Serves a list of fragments supplied by the caller to a ViewPager: page n is element n, and the
 * page count is the list size.
 */
package com.zalriro.flypowersmart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程详情按周分页：每页一个 CouseDetailFragment
 */
public class CourseDetailPageAdapter extends FragmentPagerAdapter {

	/**
	 * Held by reference and not copied, so getItem and getCount always read the caller's current
	 * list.
	 */
	private final List<Fragment> fragments;

	public CourseDetailPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
