/*
 * Inflates the layout in onCreateView but attaches the adapter only in onActivityCreated, once the
 * host activity exists. After that, the title's next button steps the pager forward one page at a
 * time and wraps from the last page back to the first.
 */
package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.AthleticsAdapter;

/**
 * 旧的竞技排行页：次数、卡路里、时长三个排行榜放在一个 ViewPager 里（AthleticsAdapter），右上角按钮轮换到下一页
 */
public class AthleticsFragment extends BaseFragment implements View.OnClickListener {

	private ViewPager viewPager;
	private AthleticsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_athletics, null);
		viewPager = (ViewPager) view.findViewById(R.id.vp_athletics);
		((TextView) view.findViewById(R.id.tv_athletics_title)).setText(getString(R.string.ranking_text));
		view.findViewById(R.id.ib_athletics_next).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter's listeners cast its context to MainActivity, so it gets the host activity.
		adapter = new AthleticsAdapter(getActivity());
		viewPager.setAdapter(adapter);
		// Always opens on the first ranking, even when the fragment's view is created again.
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_athletics_next) {
			// The modulo wraps around. For example, if getCount() is 3, clicking on page 2 gives
			// (2+1)%3 = 0, back to the first page. The true argument animates the move.
			viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
		}
	}
}
