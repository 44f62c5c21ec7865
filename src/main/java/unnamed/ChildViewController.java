/*
 * Declares what a host exposes over its child views: counting them, finding one or its index,
 * adding, attaching, detaching and removing by index, and getting a child's RecyclerView view
 * holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Access to the child views of a host view.
 */

public interface ChildViewController {

    public int getChildCount();

    public int indexOfChild(View view);

    public void removeChildAt(int index);

    void attachChild(View child, int index);

    public void addChild(View child, int index, ViewGroup.LayoutParams layoutParams);

    public View getChildAt(int index);

    public RecyclerView.ViewHolder getChildViewHolder(View view);

    public void removeAllChildren();

    public void detachChildAt(int index);

}
