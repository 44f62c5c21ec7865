/*
 * Implements ChildViewController by forwarding each child operation to the wrapped RecyclerView,
 * adding the RecyclerView's own static calls around addView, removeViewAt, removeAllViews and
 * attach or detach. Attach and detach check the child's RecyclerViewHolder first and throw
 * IllegalArgumentException when a child is attached while not detached, or detached twice, unless
 * its holder is ignored.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Routes child view operations to the RecyclerView that owns it.
 */
public class RecyclerChildManager implements ChildViewController {
	final RecyclerView recyclerView;

	public RecyclerChildManager(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public int getChildCount() {
		return recyclerView.getChildCount();
	}

	@Override
	public int indexOfChild(View view) {
		return recyclerView.indexOfChild(view);
	}

	@Override
	public void removeChildAt(int index) {
		// The child is fetched before removeViewAt because afterwards the index points to a
		// different view or to none. A null child skips only the extra call; removeViewAt still
		// runs.
		final View child = recyclerView.getChildAt(index);
		if (child != null) {
			RecyclerView.b(recyclerView, child);
		}
		recyclerView.removeViewAt(index);
	}

	@Override
	public void attachChild(View view, int index) {
		recyclerView.addView(view, index);
		RecyclerView.a(recyclerView, view);
	}

	@Override
	public void addChild(View child, int index, ViewGroup.LayoutParams layoutParams) {
		RecyclerViewHolder vh = RecyclerView.b(child);
		if (vh != null) {
			if (!vh.isDetached() && !vh.isIgnored()) {
				throw new IllegalArgumentException("Called attach on a child which is not detached: "
						+ vh);
			}
			// The detached flag is cleared before the child is put back, so a later detachChildAt
			// does not treat it as already detached.
			vh.clearDetachedFlag();
		}
		RecyclerView.a(recyclerView, child, index, layoutParams);
	}

	@Override
	public View getChildAt(int index) {
		return recyclerView.getChildAt(index);
	}

	@Override
	public RecyclerViewHolder getChildViewHolder(View child) {
		return RecyclerView.b(child);
	}

	@Override
	public void removeAllChildren() {
		// The count is read once, before removeAllViews at the end removes any view.
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			RecyclerView.b(recyclerView, getChildAt(i));
		}
		recyclerView.removeAllViews();
	}

	@Override
	public void detachChildAt(int index) {
		final View view = getChildAt(index);
		if (view != null) {
			final RecyclerViewHolder vh = RecyclerView.b(view);
			if (vh != null) {
				// Detaching a child whose holder already reports isDetached throws unless the
				// holder is ignored. A view with no holder is detached without this check.
				if (vh.isDetached() && !vh.isIgnored()) {
					throw new IllegalArgumentException("called detach on an already"
							+ " detached child " + vh);
				}
				vh.addFlags(256);
			}
		}
		RecyclerView.a(recyclerView, index);
	}
}
