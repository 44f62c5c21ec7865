package com.zalriro.flypowersmart.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.R;

/**
 * Bottom banner pager. It reads bottomPageCount directly, and each page object is its view.
 */
public class NewsFragmentNew$MyPagerViewAdaptertw extends PagerAdapter {
    final NewsFragmentNew fragment;

    public NewsFragmentNew$MyPagerViewAdaptertw(NewsFragmentNew newsFragmentNew) {
        this.fragment = newsFragmentNew;
    }

	@Override
	public int getCount() {
		return fragment.bottomPageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// Positions above 5 return null; bottomPageCount must not exceed 6.
		if (position == 0) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_bottom_page_one, null);
			container.addView(view);
			// 绑定事件
			fragment.bindBottomBanner0(view);
		} else if (position == 1) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_bottom_page_two, null);
			container.addView(view);
			fragment.bindBottomBanner1(view);
		} else if (position == 2) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBanner2(view);
		} else if (position == 3) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBannerItem(view, position);
		} else if (position == 4) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBannerItem(view, position);
		} else if (position == 5) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_bottom_page_three, null);
			container.addView(view);
			fragment.bindBottomBannerItem(view, position);
		}
		return view;
	}
}
