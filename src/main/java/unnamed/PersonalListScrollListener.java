package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.zalriro.flypowersmart.fragment.PersonalFragment1;

/**
 * The week list of PersonalFragment1: the header above it may be dragged only while the list is
 * scrolled to its top.
 */
public class PersonalListScrollListener implements AbsListView.OnScrollListener {

	final PersonalFragment1 fragment;

	public PersonalListScrollListener(PersonalFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View first = view.getChildAt(0);
		fragment.onEvent(Boolean.valueOf(firstVisibleItem == 0 && (first == null || first.getTop() >= 0)));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
