/*
 * Lays out adapter items in two columns by keeping one LayoutRecord per measured position and
 * attaching views only for records that overlap the visible band. populate is the core pass. It
 * returns every child to the RecycleBin, measures further items through recordNext while the
 * shortest column ends within a screen below the viewport, then obtains, adds and places the views
 * whose records cross the scroll window. scrollTo measures ahead to its target, clamps to
 * maxScroll and calls populate, so drags, fling frames and restores all pass through it. The
 * static accessors let helper classes read and change the same records, column positions and
 * counts.
 */
package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import unnamed.PerformClickRunnable;
import unnamed.StaggeredGridDataObserver;
import unnamed.StaggeredGridLongPressRunnable;
import unnamed.StaggeredItemClickListener;
import unnamed.StaggeredScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of cards of differing heights in two columns: each next item goes under the column that
 * ends highest. Items are measured once (their layout records) as the grid scrolls down to them,
 * and only the items on screen are attached; views that leave are reused by view type. Vertical
 * drags scroll it, flings run on; a tap presses the card briefly and then goes to the item click
 * listener. Scrolling is reported to the scroll listener.
 * reachedBottom is true while the grid shows its end; isLoading is set when the end is reached
 * and cleared by the screen once its next page has arrived.
 */
public class StaggeredGridView extends ViewGroup {
	/**
	 * Static, so one value is shared by every grid in the process; each populate pass overwrites
	 * it.
	 */
	public static boolean reachedBottom;
	/**
	 * populate only ever sets this to true; setting it back to false is left to callers.
	 */
	public static boolean isLoading;
	/**
	 * DOWN is a press that has not yet moved past touchSlop and may still become a tap; TAP lasts
	 * while the card shows its pressed state before the click runs.
	 */
	private static final int TOUCH_MODE_IDLE = 0;
	private static final int TOUCH_MODE_DRAGGING = 1;
	private static final int TOUCH_MODE_FLINGING = 2;
	private static final int TOUCH_MODE_DOWN = 3;
	private static final int TOUCH_MODE_TAP = 4;

	/**
	 * Registered on the adapter in setAdapter and unregistered there when another adapter replaces
	 * it.
	 */
	private final StaggeredGridDataObserver observer = new StaggeredGridDataObserver(this, null);
	private final RecycleBin recycleBin = new RecycleBin();
	/**
	 * Keyed by adapter position. The keys are always 0 to size()-1, because recordNext appends at
	 * position size(), so size() is the number of measured items.
	 */
	private final SparseArray<LayoutRecord> layoutRecords = new SparseArray<LayoutRecord>();
	private final OverScroller scroller;
	private final int touchSlop;
	private final int maxFlingVelocity;
	/**
	 * Gap between the columns and between stacked cards. For example, at density 2 it is 8 px.
	 */
	private final int itemMargin;
	private final int columnCount = 2;
	/** Where each column's first item starts and where its next item goes, below the top padding. */
	private final int[] columnStarts = new int[columnCount];
	/**
	 * Next free y in each column, measured from below the top padding; the largest entry gives the
	 * content height.
	 */
	private final int[] columnTops = new int[columnCount];
	/** Scroll position (one per column) to take again at the next layout, after a restore. */
	private int[] restoreOffsets;
	private ListAdapter adapter;
	/**
	 * Cached count, updated through setItemCount. populate bounds its loops by both the record
	 * count and this value, so a shrunken count never reads past it.
	 */
	private int itemCount;
	/**
	 * Set through setDataChanged and cleared at the end of every populate; shouldSkipClick reads
	 * it.
	 */
	private boolean dataChanged;
	/**
	 * First position whose record overlapped the viewport at the last populate, or 0 when none
	 * did; firstAdapterId is that item's id.
	 */
	private int firstPosition;
	private long firstAdapterId;
	private int touchMode = TOUCH_MODE_IDLE;
	/**
	 * downY anchors the touchSlop test for the whole gesture; lastY gives the delta of each move.
	 */
	private float downY;
	private float lastY;
	/**
	 * -1 when the press landed on no card or stopped a running scroll, so no tap follows.
	 */
	private int motionPosition = -1;
	private VelocityTracker velocityTracker;
	private Drawable selector;
	private StaggeredScrollListener scrollListener;
	private StaggeredItemClickListener itemClickListener;

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
		itemMargin = (int) (4 * getResources().getDisplayMetrics().density);
		scroller = new OverScroller(context);
		setWillNotDraw(false);
	}

	// Accessors for the grid's helpers (data observer, tap runnable).
	public static void setDataChanged(StaggeredGridView grid, boolean changed) { grid.dataChanged = changed; }
	public static void setItemCount(StaggeredGridView grid, int count) { grid.itemCount = count; }
	public static int getItemCount(StaggeredGridView grid) { return grid.itemCount; }
	public static ListAdapter getListAdapter(StaggeredGridView grid) { return grid.adapter; }
	public static RecycleBin getRecycleBin(StaggeredGridView grid) { return grid.recycleBin; }
	/** Layout records stay valid across data changes only with stable item ids. */
	public static boolean isLayoutPreserved(StaggeredGridView grid) { return grid.adapter.hasStableIds(); }
	public static SparseArray<LayoutRecord> getLayoutRecords(StaggeredGridView grid) { return grid.layoutRecords; }
	public static void recycleAllViews(StaggeredGridView grid) { grid.recycleAllViews(); }
	public static int getColumnCount(StaggeredGridView grid) { return grid.columnCount; }
	/**
	 * Returns the live array rather than a copy, so a caller's writes change the grid's layout
	 * state.
	 */
	public static int[] getColumnTops(StaggeredGridView grid) { return grid.columnTops; }
	public static int[] getColumnStarts(StaggeredGridView grid) { return grid.columnStarts; }
	public static int getFirstPosition(StaggeredGridView grid) { return grid.firstPosition; }
	public static void setFirstPosition(StaggeredGridView grid, int position) { grid.firstPosition = position; }
	public static long getFirstAdapterId(StaggeredGridView grid) { return grid.firstAdapterId; }
	public static int[] getRestoreOffsets(StaggeredGridView grid) { return grid.restoreOffsets; }
	public static void setTouchMode(StaggeredGridView grid, int mode) { grid.touchMode = mode; }
	/** A tap is dropped when the data changed after it, as its position may mean another item. */
	public static boolean shouldSkipClick(StaggeredGridView grid) { return grid.dataChanged; }

	/** Reports a click on the item at position to the item click listener. */
	public static void performItemClick(StaggeredGridView grid, int position) {
		// childAtPosition returns null once the item is no longer attached, so the listener can
		// receive a null view for a valid position.
		if (grid.itemClickListener != null && grid.adapter != null && position < grid.itemCount) {
			grid.itemClickListener.onItemClick(grid, grid.childAtPosition(position), position,
					grid.adapter.getItemId(position));
		}
	}

	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered so that its data changes no longer reach this grid.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		layoutRecords.clear();
		// Children go into the bin first and the bin is emptied next, so no view built by the old
		// adapter is reused for the new one.
		recycleAllViews();
		recycleBin.clear();
		Arrays.fill(columnStarts, 0);
		Arrays.fill(columnTops, 0);
		firstPosition = 0;
		itemCount = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			itemCount = adapter.getCount();
		}
		// Goes through the override, which calls populate at once; if the view has no width yet,
		// populate returns early and the requested layout does the work.
		scrollTo(0, 0);
		requestLayout();
	}

	public void setOnScrollListener(StaggeredScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnItemClickListener(StaggeredItemClickListener listener) {
		itemClickListener = listener;
	}

	/** The drawable shown behind a pressed card. */
	public void setSelector(int resId) {
		selector = getResources().getDrawable(resId);
		invalidate();
	}

	public void setFastScrollEnabled(boolean enabled) {
		setVerticalScrollBarEnabled(enabled);
	}

	private int columnWidth() {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Splits the inner width after one margin per gap. For example, width 1080, no padding and
		// margin 8 give (1080 - 8) / 2 = 536.
		return Math.max(0, (width - (columnCount - 1) * itemMargin) / columnCount);
	}

	private int contentHeight() {
		int bottom = 0;
		for (int top : columnTops) {
			bottom = Math.max(bottom, top);
		}
		// Each column's top includes a trailing margin after its last card. For example, tops 900
		// and 1200 with padding 10 and 10 give 1220.
		return getPaddingTop() + bottom + getPaddingBottom();
	}

	private int maxScroll() {
		// Zero while the content is shorter than the view, so scrolling then stays at 0.
		return Math.max(0, contentHeight() - getHeight());
	}

	private View childAtPosition(int position) {
		// Linear search over the attached children only; items scrolled off return null.
		for (int i = 0; i < getChildCount(); i++) {
			if (((GridLayoutParams) getChildAt(i).getLayoutParams()).position == position) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private void recycleAllViews() {
		for (int i = 0; i < getChildCount(); i++) {
			recycleBin.addScrap(getChildAt(i));
		}
		// Detaches without requesting another layout, which matters because this runs inside
		// layout and scroll passes.
		removeAllViewsInLayout();
	}

	private View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		// A view with transient state is reused only for the same position, since that state
		// belongs to that item; otherwise a scrap view of the matching type is offered.
		View reused = recycleBin.transientViews.get(position);
		if (reused != null) {
			recycleBin.transientViews.remove(position);
		} else {
			reused = recycleBin.getScrap(type);
		}
		View view = adapter.getView(position, reused, this);
		// Foreign layout params are replaced by GridLayoutParams, which keep only the source
		// height.
		GridLayoutParams params = view.getLayoutParams() instanceof GridLayoutParams
				? (GridLayoutParams) view.getLayoutParams()
				: new GridLayoutParams(view.getLayoutParams());
		params.position = position;
		params.viewType = type;
		view.setLayoutParams(params);
		// A positive height in the params forces that exact height; otherwise the view picks its
		// own height. Width is always the exact column width.
		int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(MeasureSpec.makeMeasureSpec(columnWidth(), MeasureSpec.EXACTLY), heightSpec);
		return view;
	}

	/** Measures the next item and puts it under the column that ends highest. */
	private void recordNext() {
		// The next item to measure is always the one right after the last record.
		int position = layoutRecords.size();
		int column = 0;
		// The comparison is strict, so ties go to the lower column. For example, tops [300, 300]
		// put the item in column 0.
		for (int i = 1; i < columnCount; i++) {
			if (columnTops[i] < columnTops[column]) {
				column = i;
			}
		}
		View view = obtainView(position);
		LayoutRecord record = new LayoutRecord();
		record.column = column;
		record.top = columnTops[column];
		record.height = view.getMeasuredHeight();
		layoutRecords.put(position, record);
		// For example, top 300, height 200 and margin 8 move the column's next top to 508.
		columnTops[column] += record.height + itemMargin;
		// The view was obtained only to learn its height, so it goes straight back to scrap.
		recycleBin.addScrap(view);
	}

	/** Attaches the items on screen, measuring items down to one screen below it first. */
	private void populate() {
		// Every child is dropped on each pass, so each visible view is fetched from the adapter
		// again.
		recycleAllViews();
		if (adapter == null || getWidth() == 0) {
			return;
		}
		// After a restore, items are measured until the content reaches two screens past the saved
		// offset. The offset is then applied through super.scrollTo, which skips the override and
		// so does not re-enter populate. All entries of restoreOffsets are equal, so only the
		// first is read.
		if (restoreOffsets != null) {
			int offset = restoreOffsets[0];
			restoreOffsets = null;
			while (layoutRecords.size() < itemCount && contentHeight() < offset + 2 * getHeight()) {
				recordNext();
			}
			super.scrollTo(0, Math.min(offset, maxScroll()));
		}
		// The window is in record coordinates, measured below the top padding.
		int viewTop = getScrollY() - getPaddingTop();
		int viewBottom = viewTop + getHeight();
		while (layoutRecords.size() < itemCount) {
			int lowest = Integer.MAX_VALUE;
			for (int top : columnTops) {
				lowest = Math.min(lowest, top);
			}
			// Measuring stops once every column ends more than one screen below the window. For
			// example, with height 1000 and scroll 0, it stops when all column tops pass 2000.
			if (lowest > viewBottom + getHeight()) {
				break;
			}
			recordNext();
		}
		int first = -1;
		// Math.min keeps the loop in range when itemCount has dropped below the number of records.
		for (int position = 0; position < Math.min(layoutRecords.size(), itemCount); position++) {
			LayoutRecord record = layoutRecords.get(position);
			// Records touching the window edge still count as visible, because both bounds are
			// inclusive.
			if (record.top + record.height < viewTop || record.top > viewBottom) {
				continue;
			}
			if (first < 0) {
				first = position;
			}
			View child = obtainView(position);
			// Index -1 appends the child. Children are placed in content coordinates, and the
			// view's scroll offset moves them on screen.
			addViewInLayout(child, -1, child.getLayoutParams(), true);
			// For example, column 1 starts at left padding + columnWidth + itemMargin.
			int left = getPaddingLeft() + record.column * (columnWidth() + itemMargin);
			int top = getPaddingTop() + record.top;
			child.layout(left, top, left + columnWidth(), top + child.getMeasuredHeight());
		}
		firstPosition = Math.max(0, first);
		firstAdapterId = itemCount > 0 ? adapter.getItemId(firstPosition) : 0;
		dataChanged = false;
		// The bottom counts only when every item is measured and the scroll sits at its maximum.
		reachedBottom = itemCount > 0 && layoutRecords.size() == itemCount && getScrollY() >= maxScroll();
		if (reachedBottom) {
			isLoading = true;
		}
		if (scrollListener != null) {
			// Reported after every pass, including layout passes that no scroll caused.
			scrollListener.onScroll(this, firstPosition, getChildCount(), itemCount);
		}
	}

	private void setTouchState(int mode) {
		boolean wasScrolling = touchMode == TOUCH_MODE_DRAGGING || touchMode == TOUCH_MODE_FLINGING;
		touchMode = mode;
		// Dragging maps to state 1, flinging to 2 and every other mode to 0. Idle is reported only
		// when leaving a drag or fling, and the direct writes to touchMode elsewhere report
		// nothing.
		int state = mode == TOUCH_MODE_DRAGGING ? 1 : mode == TOUCH_MODE_FLINGING ? 2 : 0;
		if (scrollListener != null && (state != 0 || wasScrolling)) {
			scrollListener.onScrollStateChanged(this, state);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		// Items down to the target are measured first, so the scroll can go as far as they reach.
		while (adapter != null && getWidth() > 0 && layoutRecords.size() < itemCount
				&& contentHeight() < y + getHeight()) {
			recordNext();
		}
		// The target is clamped to [0, maxScroll]. For example, -50 becomes 0.
		super.scrollTo(0, Math.max(0, Math.min(maxScroll(), y)));
		populate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever size the parent offers; for AT_MOST, getDefaultSize returns the full
		// offered size.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			// A new size changes the column width, so every item is measured again.
			layoutRecords.clear();
			// Column tops restart from columnStarts, and populate then measures the items again at
			// the new width.
			System.arraycopy(columnStarts, 0, columnTops, 0, columnCount);
		}
		populate();
	}

	@Override
	protected int computeVerticalScrollRange() {
		// The range grows as more items are measured during scrolling.
		return contentHeight();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return getScrollY();
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return getHeight();
	}

	@Override
	public void computeScroll() {
		if (touchMode == TOUCH_MODE_FLINGING) {
			if (scroller.computeScrollOffset()) {
				// Each fling frame goes through scrollTo, so items are measured ahead and the
				// children are repopulated every frame.
				scrollTo(0, scroller.getCurrY());
				postInvalidateOnAnimation();
			} else {
				setTouchState(TOUCH_MODE_IDLE);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			// A press during a fling is taken from the cards and stops the fling, so the finger
			// catches the list instead of tapping an item.
			if (touchMode == TOUCH_MODE_FLINGING) {
				scroller.abortAnimation();
				setTouchState(TOUCH_MODE_DRAGGING);
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - downY) > touchSlop) {
				// lastY restarts here so the first drag step does not jump by the slop distance
				// already moved.
				lastY = event.getY();
				setTouchState(TOUCH_MODE_DRAGGING);
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			// A press that stops a scroll selects no card.
			boolean stoppedScroll = touchMode == TOUCH_MODE_FLINGING || touchMode == TOUCH_MODE_DRAGGING;
			scroller.abortAnimation();
			motionPosition = stoppedScroll ? -1 : positionAt(event.getX(), event.getY());
			setTouchState(TOUCH_MODE_IDLE);
			// setTouchState reports idle if a scroll was stopped; DOWN is then written directly,
			// so no further state is reported.
			touchMode = TOUCH_MODE_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode != TOUCH_MODE_DRAGGING && Math.abs(event.getY() - downY) > touchSlop) {
				setTouchState(TOUCH_MODE_DRAGGING);
			}
			if (touchMode == TOUCH_MODE_DRAGGING) {
				// Moving the finger up scrolls the content down. For example, lastY 500 and y 480
				// add 20 to the scroll.
				scrollTo(0, getScrollY() + (int) (lastY - event.getY()));
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchMode == TOUCH_MODE_DRAGGING) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				// The velocity is negated because a finger moving up (negative y velocity) must
				// increase the scroll. The upper bound stays open while items remain unmeasured,
				// since scrollTo clamps every step.
				scroller.fling(0, getScrollY(), 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0,
						layoutRecords.size() < itemCount ? Integer.MAX_VALUE : maxScroll());
				setTouchState(TOUCH_MODE_FLINGING);
				postInvalidateOnAnimation();
			} else if (touchMode == TOUCH_MODE_DOWN && motionPosition >= 0) {
				tap(motionPosition);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			setTouchState(TOUCH_MODE_IDLE);
			// The tracker is never null here, because it is obtained at the top of every event.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	/** Presses the tapped card for a moment, then clicks it (StaggeredGridLongPressRunnable). */
	private void tap(int position) {
		View child = childAtPosition(position);
		if (child == null) {
			// No attached card is at that position, so nothing is pressed.
			touchMode = TOUCH_MODE_IDLE;
			return;
		}
		touchMode = TOUCH_MODE_TAP;
		child.setPressed(true);
		setPressed(true);
		invalidate();
		// touchMode stays TAP until the posted runnable runs after the pressed-state duration.
		postDelayed(new StaggeredGridLongPressRunnable(this, child, new PerformClickRunnable(this, position)),
				ViewConfiguration.getPressedStateDuration());
	}

	private int positionAt(float x, float y) {
		// Children are placed in content coordinates, so the scroll is added to the touch y; x
		// needs no change because the horizontal scroll is always 0.
		int contentY = (int) y + getScrollY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && contentY >= child.getTop() && contentY < child.getBottom()) {
				return ((GridLayoutParams) child.getLayoutParams()).position;
			}
		}
		return -1;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The selector is drawn before super.dispatchDraw, so it appears behind the pressed card.
		if (selector != null) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.isPressed()) {
					selector.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
					selector.setState(child.getDrawableState());
					selector.draw(canvas);
				}
			}
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("super", super.onSaveInstanceState());
		// Only the vertical offset is saved; records and columns are rebuilt after a restore.
		state.putInt("scroll", getScrollY());
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("super"));
		restoreOffsets = new int[columnCount];
		// Every column gets the same offset, and populate consumes it at the next layout.
		Arrays.fill(restoreOffsets, bundle.getInt("scroll"));
		requestLayout();
	}

	/** Column, top (below the top padding) and height of one measured item. */
	public static class LayoutRecord {
		int column;
		int top;
		int height;
	}

	static class GridLayoutParams extends LayoutParams {
		int position;
		int viewType;

		GridLayoutParams(LayoutParams source) {
			// Width is always MATCH_PARENT; the height comes from the source params, or
			// WRAP_CONTENT when there are none.
			super(MATCH_PARENT, source != null ? source.height : WRAP_CONTENT);
		}
	}

	/** Views taken off the grid, kept for reuse: by view type, or by position while they keep a transient state. */
	public static class RecycleBin {
		private final SparseArray<ArrayList<View>> scrap = new SparseArray<ArrayList<View>>();
		final SparseArray<View> transientViews = new SparseArray<View>();

		void addScrap(View view) {
			GridLayoutParams params = (GridLayoutParams) view.getLayoutParams();
			// Transient views are keyed by position, so a second one at the same position replaces
			// the first.
			if (view.hasTransientState()) {
				transientViews.put(params.position, view);
				return;
			}
			ArrayList<View> views = scrap.get(params.viewType);
			if (views == null) {
				views = new ArrayList<View>();
				scrap.put(params.viewType, views);
			}
			views.add(view);
		}

		View getScrap(int viewType) {
			ArrayList<View> views = scrap.get(viewType);
			// Takes the most recently added view of that type, or null when none is stored.
			return views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
		}

		public void clearTransientViews() {
			transientViews.clear();
		}

		void clear() {
			scrap.clear();
			transientViews.clear();
		}
	}
}
