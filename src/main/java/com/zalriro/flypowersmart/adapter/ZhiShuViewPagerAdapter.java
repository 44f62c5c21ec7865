/*
 * Builds four fixed intro pages from one layout, each showing a tab-style radio button with its
 * own label and left-side icon plus a description text. The pages share nothing except the two
 * fields, which every instantiateItem call overwrites, so they point at the views of the most
 * recently built page.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

public class ZhiShuViewPagerAdapter extends PagerAdapter {

	private Context context;
	private RadioButton tabRadioButton;
	private TextView tabTextView;

	public ZhiShuViewPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Matches the four switch cases in instantiateItem, positions 0 to 3.
		return 4;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(context, R.layout.layout_tab_one, null);
		switch (position) {
		case 0:
			tabRadioButton = (RadioButton) view.findViewById(R.id.tab_rb);
			tabRadioButton.setText(R.string.zhishu_curve);
			// Only the left drawable is set; top, right and bottom stay empty.
			tabRadioButton
					.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources()
							.getDrawable(R.drawable.bg_zhishu_curve), null,
							null, null);
			tabTextView = (TextView) view.findViewById(R.id.tab_tv);
			tabTextView.setText(R.string.zhishu_curve_text);
			break;
		case 1:
			tabRadioButton = (RadioButton) view.findViewById(R.id.tab_rb);
			tabRadioButton.setText(R.string.zhishu_realtime);
			tabRadioButton
					.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.bg_realtime),
							null, null, null);
			tabTextView = (TextView) view.findViewById(R.id.tab_tv);
			tabTextView.setText(R.string.zhishu_realtime_text);
			break;
		case 2:
			tabRadioButton = (RadioButton) view.findViewById(R.id.tab_rb);
			tabRadioButton.setText(R.string.zhishu_heat);
			tabRadioButton
					.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.bg_heat),
							null, null, null);
			tabTextView = (TextView) view.findViewById(R.id.tab_tv);
			tabTextView.setText(R.string.zhishu_heat_text);
			break;
		case 3:
			tabRadioButton = (RadioButton) view.findViewById(R.id.tab_rb);
			tabRadioButton.setText(R.string.zhishu_speed);
			tabRadioButton
					.setCompoundDrawablesWithIntrinsicBounds(context
							.getResources().getDrawable(R.drawable.bg_speed),
							null, null, null);
			tabTextView = (TextView) view.findViewById(R.id.tab_tv);
			tabTextView.setText(R.string.zhishu_speed_text);
			break;
		}
		((ViewPager) container).addView(view);
		// The page root is returned itself, which the identity check in isViewFromObject relies
		// on.
		return view;
	}
}
