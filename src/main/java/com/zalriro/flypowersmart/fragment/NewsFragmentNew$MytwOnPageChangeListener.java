package com.zalriro.flypowersmart.fragment;

import android.support.v4.view.ViewPager;

import unnamed.ImageLoader;

/**
 * Bottom pager's listener. It writes the same firstImageUrl, secondImageUrl and lastImageUrl
 * fields as the top listener, so the last page change on either pager wins.
 */
public class NewsFragmentNew$MytwOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsFragmentNew fragment;

	public NewsFragmentNew$MytwOnPageChangeListener(NewsFragmentNew newsFragmentNew) {
		this.fragment = newsFragmentNew;
	}

	@Override
	public void onPageScrollStateChanged(int arg) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pager) {
		// Page 0 loads without an empty check; bottomImageUrls needs an entry for every selectable
		// page.
		if (pager == 0) {
			fragment.firstImageUrl = (String) NewsFragmentNew.getBottomImageUrls(fragment).get(0);
			ImageLoader.getInstance().display(fragment.firstImageUrl, fragment.bottomBanner0);
		} else if (pager == 1) {
			if (NewsFragmentNew.getBottomImageUrls(fragment).get(1) != "") {
				fragment.secondImageUrl = (String) NewsFragmentNew.getBottomImageUrls(fragment).get(1);
				ImageLoader.getInstance()
						.display(fragment.secondImageUrl, fragment.bottomBanner1);
			}
		} else if (pager == 2) {
			if (NewsFragmentNew.getBottomImageUrls(fragment).get(2) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getBottomImageUrls(fragment).get(2);
				ImageLoader.getInstance().display(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		} else if (pager == 3) {
			if (NewsFragmentNew.getBottomImageUrls(fragment).get(3) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getBottomImageUrls(fragment).get(3);
				ImageLoader.getInstance().display(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		} else if (pager == 4) {
			if (NewsFragmentNew.getBottomImageUrls(fragment).get(4) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getBottomImageUrls(fragment).get(4);
				ImageLoader.getInstance().display(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		} else if (pager == 5) {
			if (NewsFragmentNew.getBottomImageUrls(fragment).get(5) != "") {
				fragment.lastImageUrl = (String) NewsFragmentNew.getBottomImageUrls(fragment).get(5);
				ImageLoader.getInstance().display(fragment.lastImageUrl,
						fragment.bottomBanner2);
			}
		}
	}

}
