/*
 * Tracks a parent's children when some are hidden: the callback does the real add, remove and
 * lookup, the Bucket flags hidden raw indexes, and hiddenViews holds the hidden views.
 * Visible-child indexes go through offsetOf before reaching the callback. Each change updates the
 * callback, the bucket and the list together, so raw indexes and hidden bits stay aligned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {
    final ChildViewController callback;

    /**
     * A set bit i means raw child i is hidden.
     */
    final Bucket bucket;

    final List<View> hiddenViews;

    public ChildHelper(ChildViewController callback) {
        this.callback = callback;
        this.bucket = new Bucket();
        this.hiddenViews = new ArrayList<View>();
    }

    // Maps an index among the visible children to the raw child index, skipping hidden ones.
    private int offsetOf(int index) {
        if (index < 0) {
            return -1;
        }
        final int limit = callback.getChildCount();
        int offset = index;
        // Guesses a raw offset and moves forward by the shortfall of visible children before it.
        // Example: index 2 with raw child 1 hidden: offset 2 has one hidden child before it, so
        // diff is 1; offset 3 then has diff 0 and is returned if it is visible.
        while (offset < limit) {
            final int removedBefore = bucket.countBitsBefore(offset);
            final int diff = index - (offset - removedBefore);
            if (diff == 0) {
                // Steps past hidden children at the matched offset.
                while (bucket.getBit(offset)) {
                    offset++;
                }
                return offset;
            } else {
                offset += diff;
            }
        }
        return -1;
    }

    /**
     * A type of -1 matches any view type; invalid holders never match.
     */
    View findHiddenView(int index, int type) {
        final int size = hiddenViews.size();
        for (int i = 0; i < size; i++) {
            final View view = hiddenViews.get(i);
            final RecyclerViewHolder holder = callback.getChildViewHolder(view);
            if (holder.getLayoutPosition() == index && !holder.isInvalid() &&
                    (type == -1 || holder.getItemViewType() == type)) {
                return view;
            }
        }
        return null;
    }


    public void removeAll() {
        callback.removeAllChildren();
        bucket.clearBits();
        hiddenViews.clear();
    }


    void removeViewAt(int index) {
        final int offset = offsetOf(index);
        final View view = callback.getChildAt(offset);
        if (view == null) {
            return;
        }
        callback.removeChildAt(offset);
        // removeBit shifts later hidden bits down and reports whether the removed child was
        // hidden.
        if (bucket.removeBit(offset)) {
            hiddenViews.remove(view);
        }
    }


    void removeView(View view) {
        final int index = callback.indexOfChild(view);
        if (index < 0) {
            return;
        }
        callback.removeChildAt(index);
        if (bucket.removeBit(index)) {
            hiddenViews.remove(view);
        }
    }


    public void addViewWithParams(View child, int index, ViewGroup.LayoutParams layoutParams,
                                  boolean hidden) {
        final int offset;
        // A negative index appends at the raw end; otherwise the child goes before the visible
        // child now at that index.
        if (index < 0) {
            offset = callback.getChildCount();
        } else {
            offset = offsetOf(index);
        }
        callback.addChild(child, offset, layoutParams);
        // Shifts the hidden bits of later children up one place to match their new raw indexes.
        bucket.insertBit(offset, hidden);
        if (hidden) {
            hiddenViews.add(child);
        }
    }


    void addViewAt(View child, int index, boolean hidden) {
        final int offset;
        if (index < 0) {
            offset = callback.getChildCount();
        } else {
            offset = offsetOf(index);
        }
        callback.attachChild(child, offset);
        bucket.insertBit(offset, hidden);
        if (hidden) {
            hiddenViews.add(child);
        }
    }


    public void addView(View child, boolean hidden) {
        addViewAt(child, -1, hidden);
    }


    public int getUnhiddenCount() {
        return callback.getChildCount() - hiddenViews.size();
    }

    int indexOfUnhidden(View view) {
        final int index = callback.indexOfChild(view);
        if (index == -1 || bucket.getBit(index)) {
            return -1;
        }
        // The visible index is the raw index minus the hidden children before it; hidden or
        // unknown views give -1.
        final int offset = index - bucket.countBitsBefore(index);
        return offset;
    }

    public View getChildAt(int index) {
        final int offset = offsetOf(index);
        return callback.getChildAt(offset);
    }

    public int getChildCount() {
        return callback.getChildCount();
    }

    public View getUnfilteredChildAt(int index) {
        return callback.getChildAt(index);
    }


    boolean isHidden(View view) {
        return hiddenViews.contains(view);
    }


    void detachViewAt(int index) {
        final int offset = offsetOf(index);
        callback.detachChildAt(offset);
        bucket.removeBit(offset);
    }


    public void hideView(View view) {
        final int index = callback.indexOfChild(view);
        if (index < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        }
        // The child stays in the parent; only its bit and its list entry change.
        bucket.setBit(index);
        hiddenViews.add(view);
    }


    /**
     * Hidden or absent views give true, and a hidden child is also removed from the parent; a
     * visible child gives false and nothing changes.
     */
    public boolean unhideView(View view) {
        final int index = callback.indexOfChild(view);
        if (index == -1) {
            hiddenViews.remove(view);
            return true;
        }
        if (bucket.getBit(index)) {
            bucket.removeBit(index);
            callback.removeChildAt(index);
            hiddenViews.remove(view);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return bucket.toString() + ", hidden list:" + hiddenViews.size();
    }

}
