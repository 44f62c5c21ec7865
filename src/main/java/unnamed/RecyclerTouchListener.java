/*
 * Callback contract pairing a boolean intercept check with a touch handler for RecyclerView
 * events.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public abstract interface RecyclerTouchListener
{
	public abstract boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
	
	public abstract void onTouchEvent(RecyclerView recyclerView, MotionEvent event);
}
