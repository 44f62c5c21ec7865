/*
 * Turns gestures on a horizontal icon list into list actions. Down and fling events go back to the
 * list, and scrolls add to its pending X offset and request a new layout. Taps and long presses
 * are hit-tested against the visible children in screen coordinates to fire the click, selection
 * or long-click listeners. A child's adapter position is the list's left view index plus one plus
 * the child's index.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.views.MyIconHorizentalListView;

public class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyIconHorizentalListView listView;
    public HorizontalListGestureListener(MyIconHorizentalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    /**
     * Builds the child's bounds from its on-screen location and tests the event's raw screen
     * coordinates, so the result does not depend on the list's own offset.
     */
    private boolean isTouchInside(MotionEvent e, View child) {
        Rect rect = new Rect();
        int[] xy = new int[2];
        child.getLocationOnScreen(xy);
        rect.set(xy[0], xy[1], xy[0] + child.getWidth(), xy[1] + child.getHeight());
        return rect.contains((int)e.getRawX(), (int)e.getRawY());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (MyIconHorizentalListView.getItemClickListener(listView) != null) {
                    // Example: with left view index 4, the third child (i = 2) maps to adapter
                    // position 7, which is also the position passed to getItemId.
                    MyIconHorizentalListView.getItemClickListener(listView).onItemClick(listView, child, MyIconHorizentalListView.getLeftViewIndex(listView) + 1 + i, listView.adapter.getItemId(MyIconHorizentalListView.getLeftViewIndex(listView) + 1 + i));
                }
                if (MyIconHorizentalListView.getItemSelectedListener(listView) != null) {
                    MyIconHorizentalListView.getItemSelectedListener(listView).onItemSelected(listView, child, MyIconHorizentalListView.getLeftViewIndex(listView) + 1 + i, listView.adapter.getItemId(MyIconHorizentalListView.getLeftViewIndex(listView) + 1 + i));
                }
                // Stops at the first child that was hit, so at most one item gets the callbacks.
                break;
            }
        }
        // The tap is consumed even when it hits no child.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Adds to nextX while holding the list's monitor, so this update does not interleave with
        // other code locking the same list. The cast to int drops the fractional part of
        // distanceX.
        synchronized (listView) {
            listView.nextX += (int)distanceX;
        }
        // Asks for a layout pass so the moved offset is applied.
        listView.requestLayout();

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (MyIconHorizentalListView.getLongClickListener(listView) != null) {
                    MyIconHorizentalListView.getLongClickListener(listView).onItemLongClick(listView, child, MyIconHorizentalListView.getLeftViewIndex(listView) + 1 + i, listView.adapter.getItemId(MyIconHorizentalListView.getLeftViewIndex(listView) + 1 + i));
                }
                break;
            }

        }
    }
}
