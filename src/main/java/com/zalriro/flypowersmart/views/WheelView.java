/*
 * Draws the rows around currentItem by asking the adapter for each row's view, caching it by index
 * and measuring, laying out and drawing it by hand, since the views are never attached as
 * children. The wheel's position is currentItem plus a pixel offset within one row. Touch moves
 * change the offset and step currentItem each time the offset passes half a row, and
 * setCurrentItem zeroes the offset and reports the index to the adapter.
 */
package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AdapterContract;

/**
 * Vertical wheel of the adapter's item views, visibleItems rows high, with the current item in the
 * middle row under the foreground drawable. Dragging turns the wheel one row per row height; on
 * release it settles on the row in the middle and tells the adapter (setSelectedIndex).
 */
public class WheelView extends View {
	/**
	 * Keyed by item index and handed back to the adapter as the view to reuse; cleared when the
	 * adapter changes.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private AdapterContract adapter;
	private int visibleItems = 5;
	private int currentItem;
	/**
	 * Pixel shift of all rows; a positive value draws them higher.
	 */
	private float offset;
	private float lastY;
	private Drawable wheelBackground;
	private Drawable wheelForeground;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public void setWheelBackground(int resId) {
		wheelBackground = getResources().getDrawable(resId);
		invalidate();
	}

	public void setWheelForeground(int resId) {
		wheelForeground = getResources().getDrawable(resId);
		invalidate();
	}

	public void setViewAdapter(AdapterContract adapter) {
		this.adapter = adapter;
		itemViews.clear();
		currentItem = 0;
		offset = 0;
		invalidate();
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// For example, with 10 items, index 12 becomes 9.
		currentItem = Math.max(0, Math.min(adapter.getCount() - 1, index));
		offset = 0;
		adapter.setSelectedIndex(currentItem);
		invalidate();
	}

	private float itemHeight() {
		// For example, a height of 200 with 5 visible items gives 40 px rows; the floor of 1 keeps
		// the value above zero.
		return Math.max(1f, getHeight() / (float) visibleItems);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 40 dp per visible row unless the parent's spec decides otherwise.
		int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(rowHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			offset += lastY - event.getY();
			lastY = event.getY();
			float row = itemHeight();
			// For example, with 40 px rows, an offset of 65 moves to the next item and leaves 25.
			// At the first or last item the loop stops and the offset is kept as it is.
			while (offset > row / 2 && currentItem < adapter.getCount() - 1) {
				currentItem++;
				offset -= row;
			}
			while (offset < -row / 2 && currentItem > 0) {
				currentItem--;
				offset += row;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setCurrentItem(currentItem);
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (wheelBackground != null) {
			wheelBackground.setBounds(0, 0, getWidth(), getHeight());
			wheelBackground.draw(canvas);
		}
		float row = itemHeight();
		float middleTop = (getHeight() - row) / 2f;
		if (adapter != null) {
			// One row beyond half the visible count is drawn, so the rows partly shown at the
			// edges during a drag are painted too.
			int reach = visibleItems / 2 + 1;
			for (int index = currentItem - reach; index <= currentItem + reach; index++) {
				if (index < 0 || index >= adapter.getCount()) {
					continue;
				}
				View item = adapter.getView(index, itemViews.get(index), null);
				itemViews.put(index, item);
				item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec((int) row, MeasureSpec.EXACTLY));
				item.layout(0, 0, getWidth(), (int) row);
				canvas.save();
				// Each row's y is middleTop + (index - currentItem) * row - offset. For example, a
				// height of 200 with 40 px rows gives middleTop 80, so the next item sits at 120 -
				// offset.
				canvas.translate(0, middleTop + (index - currentItem) * row - offset);
				item.draw(canvas);
				canvas.restore();
			}
		}
		if (wheelForeground != null) {
			wheelForeground.setBounds(0, (int) middleTop, getWidth(), (int) (middleTop + row));
			wheelForeground.draw(canvas);
		}
	}
}
