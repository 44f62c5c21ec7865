/*
 * Records the view and its vertical scroll once, at creation, so later scrolling leaves scrollY
 * unchanged; a null view gives scrollY 0.
 */
package unnamed;

import android.view.View;

/**
 * 子页面（列表或滚动视图）滚动时发出的事件，带上滚动的视图和当时的纵向滚动位置。
 */
public class ScrollEvent {

	public final View view;
	public final int scrollY;

	private ScrollEvent(View view) {
		this.view = view;
		this.scrollY = view == null ? 0 : view.getScrollY();
	}

	public static ScrollEvent of(View view) {
		return new ScrollEvent(view);
	}
}
