package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.AwardPagerAdapter;

import unnamed.AchieveTabListener;
import unnamed.DismissTouchListener;
import unnamed.PassTouchListener;
import unnamed.PostClickListener;

/**
 * 成就页: tabs over a two-page pager (basic info, data set); the third tab opens the posts
 * waterfall. Choosing the first tab shows a short hint popup, which closes after a second or on a
 * touch. The post button opens the post screen.
 */
public class AchieveFragment extends BaseFragment {

	public RadioGroup tabGroup;
	public ViewPager viewPager;
	public PopupWindow popupWindow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_achieve, container, false);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_group);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		viewPager.setAdapter(new AwardPagerAdapter(getActivity()));
		viewPager.setOnTouchListener(new PassTouchListener(this));
		tabGroup.setOnCheckedChangeListener(new AchieveTabListener(this));
		rootView.findViewById(R.id.btn_post).setOnClickListener(new PostClickListener(this));

		TextView hint = new TextView(getActivity());
		hint.setText(R.string.achieve_popup_hint);
		hint.setGravity(Gravity.CENTER);
		hint.setBackgroundColor(getResources().getColor(R.color.theme_color));
		hint.setTextColor(getResources().getColor(R.color.white));
		hint.setOnTouchListener(new DismissTouchListener(this));
		popupWindow = new PopupWindow(hint, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return rootView;
	}

	/** Shows the hint popup just below the given view. */
	public void showPopup(View anchor) {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchor);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		popupWindow.dismiss();
	}
}
