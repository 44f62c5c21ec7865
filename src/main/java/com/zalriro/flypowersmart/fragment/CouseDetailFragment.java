/*
 * Shows one week's course statistics in a bar chart, with the week chosen by the "pos" argument
 * that newInstance stores. When the view is built, the host activity's intent supplies the full
 * history list and the week keys. Entries that match the chosen week are gathered into
 * courseHistory and handed to CourseStatsFormatter, together with the chart and five text views.
 * Touches on the chart go through a GestureDetector: horizontal flings page the chart, and a tap
 * selects the bar under the finger. onCreateView must finish initViews before loadIntentData,
 * because binding writes into those views.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.beans.CourseInfoBean.info.History;
import com.zalriro.flypowersmart.views.BarchartWeekCourse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CourseStatsFormatter;

public class CouseDetailFragment extends Fragment implements
		GestureDetector.OnGestureListener, View.OnTouchListener {


	/**
	 * Replaced on every newInstance call, so it refers only to the most recently created page.
	 */
	private static CouseDetailFragment instance;
	private View rootView;
	private int position;
	private Typeface typeface;
	private BarchartWeekCourse barChart;
	private TextView firstText, secondText, thirdText, fourthText, fifthText;

	/**
	 * 当前年份和周数
	 */
	private List<String> weekList = new ArrayList<String>();
	private List<CourseInfoBean.info.History> historyList = new ArrayList<CourseInfoBean.info.History>();
	List<CourseInfoBean.info.History> courseHistory = new ArrayList<CourseInfoBean.info.History>();

	/**
	 * One flag per bar; onSingleTapUp sets the tapped index to 1 and every other index to 0. Its
	 * seven slots are indexed like the chart's bar arrays.
	 */
	private int[] weekSelection = new int[7];
	GestureDetector gestureDetector;

	public static CouseDetailFragment newInstance(int position) {
		instance = new CouseDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pos", position);
		instance.setArguments(bundle);
		return instance;
	}

	private void loadIntentData() {
		Intent intent = getActivity().getIntent();
		// Both extras come from the activity's intent, not this fragment's arguments, so every
		// page in the same activity reads the same lists and differs only by position.
		historyList = (List<CourseInfoBean.info.History>) intent
				.getSerializableExtra("history");
		weekList = intent.getStringArrayListExtra("weekList");
		filterHistory();
	}

	private void bindData(List<CourseInfoBean.info.History> list) {
		CourseStatsFormatter.bindWeekCourse(list, fourthText, barChart,
				firstText, secondText, thirdText, fifthText);
	}

	private void filterHistory() {
		// 根据周列表的位置，去过滤相应的课程数据
		if (weekList != null && historyList != null) {
			// Keys are matched against YearWeek + "," + Year, so an entry with YearWeek 12 matches
			// only the key "12,<its Year>".
			String currentWeek = weekList.get(position);
			// 这个position就是年和周合在一起的字符串在列表中所在的位置
			for (int j = 0; j < historyList.size(); j++) {
				if (weekList.get(position).contentEquals(
						historyList.get(j).YearWeek + "," + historyList.get(j).Year)) { // 判断是否相等，把年和周拼起来判断
					courseHistory.add(historyList.get(j));
				}
			}
		}
		// courseHistory is never null here, so binding runs even when no entry matched, and the
		// formatter then receives an empty list.
		if (courseHistory != null) {
			// 获取到对应的课程的集合数据了
			bindData(courseHistory);
		}
	}

	private void initViews() {
		this.typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"AkzidenzGrotesk-MediumCond.otf");
		barChart = (BarchartWeekCourse) rootView.findViewById(R.id.bar_chart);
		firstText = (TextView) rootView
				.findViewById(R.id.release_date_first_text);
		secondText = (TextView) rootView
				.findViewById(R.id.release_date_second_text);
		thirdText = (TextView) rootView
				.findViewById(R.id.release_date_third_text);
		fourthText = (TextView) rootView
				.findViewById(R.id.release_time_first_text);
		fifthText = (TextView) rootView
				.findViewById(R.id.release_time_second_text);
		firstText.setTypeface(typeface);
		secondText.setTypeface(typeface);
		thirdText.setTypeface(typeface);
		fourthText.setTypeface(typeface);
		fifthText.setTypeface(typeface);
		initGesture();
	}

	private void initGesture() {
		gestureDetector = new GestureDetector(this);
		barChart.setOnTouchListener(this);
		// Being long-clickable makes the chart consume ACTION_DOWN even though onDown returns
		// false, so the following move and up events keep reaching onTouch and the detector can
		// recognise flings and taps.
		barChart.setLongClickable(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bd = getArguments();
		if (bd != null)
			position = bd.getInt("pos");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and then reused. On recreation the old root is first detached
		// from its former parent, because a view can have only one parent and adding it again
		// would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.course_detail_item_fragment,
					container, false);
		} else if (rootView != null) {
			// 移除以前的view再加
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		initViews();
		loadIntentData();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (courseHistory != null) {
			// filterHistory only appends, so without this clear a recreated view would bind every
			// matching entry twice.
			courseHistory.clear();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/** 手势滑动的触发事件 当手指离开触屏且足够快的滑动时，该方法被触发 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int min_distance = 50;
		// A drag of more than 50 px from right to left, at any nonzero horizontal speed, pages
		// forward. For example, start x 300 and end x 200 gives 100 > 50 and calls showNextPage,
		// while a 30 px drag does nothing.
		if ((e1.getX() - e2.getX()) > min_distance
				&& Math.abs(velocityX) > 0) {// 满足条件，看成是左滑事件
			barChart.showNextPage();

		} else if ((e2.getX() - e1.getX()) > min_distance
				&& Math.abs(velocityX) > 0) {// 满足条件，看成是右滑事件
			barChart.showPreviousPage();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		// The tap x is shifted by half an item width per scroll step so it can be compared with
		// bar bounds in unscrolled chart coordinates; for example, scrollCount -3 with itemWidth
		// 40 adds 60 px.
		int x = (int) event.getX() + Math.abs(barChart.scrollCount * (barChart.itemWidth / 2));
		int y = (int) event.getY();
		if (barChart.barLefts != null && barChart.barLefts.length > 0) {
			for (int i = 0; i < barChart.barLefts.length; i++) {
				// 计算在哪个rect里
				int left = barChart.barLefts[i];
				int right = barChart.barRights[i];
				int top = barChart.barTops[i];
				int bottom = barChart.barBottoms[i];
				// Bounds are strict, so a tap exactly on an edge hits no bar. The first bar that
				// matches wins, and the method returns at once.
				if (x > left && x < right && y > top && y < bottom) {
					// 在这个rect里
					weekSelection[i] = 1;
					for (int j = 0; j < weekSelection.length; j++) {
						if (i != j) {
							weekSelection[j] = 0;
						}
					}
					barChart.setSelectedBars(weekSelection);
					return false;
				} else {
					continue;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
