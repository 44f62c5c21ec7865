package com.zalriro.flypowersmart.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;

/**
 * Top banner pager. Each page object is its view, and the page count comes from topPageCount.
 */
public class NewsFragmentNew$MyPagerViewAdapter extends PagerAdapter {
    final NewsFragmentNew fragment;

    public NewsFragmentNew$MyPagerViewAdapter(NewsFragmentNew newsFragmentNew) {
        this.fragment = newsFragmentNew;
    }

	@Override
	public int getCount() {
		return NewsFragmentNew.getTopPageCount(fragment);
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
		// Only positions 0 to 5 inflate a page; any higher position returns null, so topPageCount
		// must stay at 6 or below.
		if (position == 0) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_page_one, null);
			container.addView(view);
			// 绑定事件
			fragment.bindTopBanner0(view);
		} else if (position == 1) {
			view = View
					.inflate(fragment.getActivity(), R.layout.view_news_page_two, null);
			container.addView(view);
			fragment.bindTopBanner1(view);
		} else if (position == 2) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			// Set before binding; bindTopBanner2 finds the same view again and assigns it to this
			// field once more.
			fragment.topBanner2 = (ImageView) view.findViewById(R.id.last_image);
			container.addView(view);
			fragment.bindTopBanner2(view);
		} else if (position == 3) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			fragment.topBanner2 = (ImageView) view.findViewById(R.id.last_image);
			container.addView(view);
			fragment.bindTopBannerItem(view, position);
		} else if (position == 4) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			container.addView(view);
			fragment.bindTopBannerItem(view, position);
		} else if (position == 5) {
			view = View.inflate(fragment.getActivity(),
					R.layout.view_news_page_three, null);
			container.addView(view);
			fragment.bindTopBannerItem(view, position);
		}
		return view;
	}
}
