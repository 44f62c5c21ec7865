package com.zalriro.flypowersmart.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 引导页适配器: the guide's four pages, each a ScreenSlideFragment told its position.
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
	/** ScreenSlideFragment has a layout for positions 0 to 3. */
	private static final int PAGES = 4;

	public ScreenSlidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		ScreenSlideFragment fragment = new ScreenSlideFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return PAGES;
	}
}
