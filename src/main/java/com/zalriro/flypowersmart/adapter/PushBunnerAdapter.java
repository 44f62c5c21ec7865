/*
 * Banner pager with one page per BannerData. Each page loads the banner's icon into an ImageView
 * through Universal Image Loader and picks a title background for night or day mode. Taps go to a
 * BannerClickListener2 holding this adapter and the page position, which can read the banner list
 * and context through the static getters.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PushedBeans.PushedData.BannerData;

import java.util.List;

import unnamed.BannerClickListener2;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PushBunnerAdapter extends PagerAdapter {
	private Context context;
	/**
	 * Kept by reference, so getCount follows the caller's list, which must not be null.
	 */
	private List<BannerData> bannerList;
	private boolean isNightMode;


	public PushBunnerAdapter(Context context,
			List<BannerData> pushedData,boolean isNightMode) {
		this.bannerList = pushedData;
		this.context = context;
		this.isNightMode = isNightMode;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return this.bannerList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container,
			final int position) {

		// 设置data
		View view = null;
		view = View.inflate(context,
				R.layout.viewpager_push_banner_item, null);
		final ImageView ivBg = (ImageView) view
				.findViewById(R.id.iv_push_banner_item_bg);
		TextView tvTitle = (TextView) view
				.findViewById(R.id.tv_push_banner_item_title);

		// The mode is fixed at construction; switching it needs a new adapter.
		if(isNightMode) {
			tvTitle.setBackgroundResource(R.drawable.title_bg);
		}
		else {
			tvTitle.setBackgroundResource(R.drawable.title_bg_light);
		}
		

		// The image loads asynchronously, and the ImageView is filled once it arrives.
		ImageLoader.getInstance().displayImage(bannerList.get(position).getIcon(),ivBg);
		ivBg.setOnClickListener(new BannerClickListener2(this,position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);

	}

	public static List<BannerData> getBannerList(PushBunnerAdapter adapter) {
		return adapter.bannerList;
	}

	public static Context getContext(PushBunnerAdapter adapter) {
		return adapter.context;
	}

}
