package com.zalriro.flypowersmart.fragment;

import android.support.v4.view.ViewPager;

import unnamed.ImageLoader;

// ViewPager 监听器
public class NewsFragmentNew$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragmentNew fragment;

	public NewsFragmentNew$MyOnPageChangeListener(NewsFragmentNew newsFragmentNew) {
		this.fragment = newsFragmentNew;
	}

	@Override
	public void onPageScrollStateChanged(int arg) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	/**
	 * Reloads the selected page's image, reading topImageUrls at that index, so the list needs an
	 * entry for every page.
	 */
	@Override
	public void onPageSelected(int position) {

		// Page 0 has no empty-string check, unlike the others.
		if (position == 0) {
			fragment.firstImageUrl = (String) NewsFragmentNew.getTopImageUrls(fragment).get(0);
			ImageLoader.getInstance().display(fragment.firstImageUrl, fragment.topBanner0);
		} else if (position == 1) {
			if (NewsFragmentNew.getTopImageUrls(fragment).get(1) != "") {
				fragment.secondImageUrl = (String) NewsFragmentNew.getTopImageUrls(fragment).get(1);
				ImageLoader.getInstance().display(fragment.secondImageUrl, fragment.topBanner1);
			}
		} else if (position == 2) {
			if (NewsFragmentNew.getTopImageUrls(fragment).get(2) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getTopImageUrls(fragment).get(2);
				ImageLoader.getInstance().display(fragment.lastImageUrl, fragment.topBanner2);
			}
		} else if (position == 3) {
			if (NewsFragmentNew.getTopImageUrls(fragment).get(3) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getTopImageUrls(fragment).get(3);
				ImageLoader.getInstance().display(fragment.lastImageUrl, fragment.topBanner2);
			}
		} else if (position == 4) {
			if (NewsFragmentNew.getTopImageUrls(fragment).get(4) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getTopImageUrls(fragment).get(4);
				ImageLoader.getInstance().display(fragment.lastImageUrl, fragment.topBanner2);
			}
		} else if (position == 5) {
			if (NewsFragmentNew.getTopImageUrls(fragment).get(5) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getTopImageUrls(fragment).get(5);
				ImageLoader.getInstance().display(fragment.lastImageUrl, fragment.topBanner2);
			}
		}

	}
}
