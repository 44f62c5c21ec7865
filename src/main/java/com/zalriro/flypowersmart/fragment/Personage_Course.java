/*
 * Lists a member's weeks of sport, or shows an empty view when there are none. The data arrives
 * two ways: on creation the page reads courseInfo from a hosting PersonmainActiviity1, and while
 * its view exists it receives EventBus events with flags 2, whose text is parsed as a
 * CourseInfoBean. The EventBus registration lasts from onActivityCreated until onDestroyView.
 */
package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import unnamed.CourseHistoryAdapter2;
import unnamed.CourseScrollListener;
import unnamed.ListItem;

/**
 * A member's courses (PersonmainActiviity1's first tab): the weeks of sport of the member's
 * getWeekSportDurationHistory reply, which the activity loads and posts (event flags 2).
 */
public class Personage_Course extends BaseFragment {

	private View rootView;
	private ListView listView;
	private View emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personage_course, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) rootView.findViewById(R.id.course_list);
		emptyView = rootView.findViewById(R.id.course_empty);
		listView.setOnScrollListener(new CourseScrollListener(this));
		// Registered before the check below, so events posted from now on reach this page.
		EventBus.getDefault().register(this);
		// the reply may have come before this page was made
		if (getActivity() instanceof PersonmainActiviity1
				&& ((PersonmainActiviity1) getActivity()).courseInfo != null) {
			// Only when the host is PersonmainActiviity1 with a stored reply; under another host
			// the page waits for an event.
			show(((PersonmainActiviity1) getActivity()).courseInfo);
		}
	}

	/**
	 * EventBus calls this on the main thread for every posted ListItem, and events with other
	 * flags are ignored. With index 1 the text is parsed; any other index shows the empty view.
	 */
	public void onEventMainThread(ListItem item) {
		if (item.flags != 2) {
			return;
		}
		show(item.index == 1 ? new Gson().fromJson(item.text, CourseInfoBean.class) : null);
	}

	private void show(CourseInfoBean info) {
		// The list shows only for a non-empty history; a null reply, a null errDesc, or a null or
		// empty history all show the empty view.
		if (info != null && info.errDesc != null && info.errDesc.history != null
				&& !info.errDesc.history.isEmpty()) {
			// A new adapter is set on every call, replacing what was shown before.
			listView.setAdapter(new CourseHistoryAdapter2(getActivity(), info.errDesc.history));
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroyView() {
		// Matches the register in onActivityCreated, so no events reach this page once its views
		// are gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
