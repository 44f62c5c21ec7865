/*
 * Shows one pager page per banner, each with the banner's title and an image loaded from its icon
 * value. Taps on the image go to a NewsShareClickListener built with this adapter and the page
 * position, which can read the list and context back through the static accessors.
 */
package com.zalriro.flypowersmart.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.NewsList0608.ErrDescBean.BannerInfoBean;

import java.util.List;

import unnamed.NewsShareClickListener;

public class ViewPagerAdapter0608 extends PagerAdapter {
	private Context context;
	private List<BannerInfoBean> bannerList;
	
	
	
	public ViewPagerAdapter0608(Context context, List<BannerInfoBean> bannerList) {
		this.bannerList = bannerList;
		this.context = context;
	}
	
	

	@Override
	public int getCount() {
		// The constructor keeps the caller's list itself, so changes to it reach the pager only
		// after notifyDataSetChanged.
		return bannerList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(context, R.layout.layout_viewpager_0608, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.button_viewpager_0608);
		TextView titleView = (TextView) view.findViewById(R.id.text_viewpager_0608);
		titleView.setText(bannerList.get(position).getTitle());
		ImageLoader.getInstance().displayImage(bannerList.get(position).getIcon(), imageView);
		// Each page's listener keeps the position it was built with and so refers to the banner at
		// that index.
		imageView.setOnClickListener(new NewsShareClickListener(this,position));
		container.addView(view);
		return view;
	}
	public static List getBannerList(ViewPagerAdapter0608 adapter){
		return adapter.bannerList;
	}
	public static Context getContext(ViewPagerAdapter0608 adapter){
		return adapter.context;
	}
}
