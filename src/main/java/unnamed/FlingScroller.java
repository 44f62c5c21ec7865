/*
 * Wraps an Android Scroller so callers can start a fling, step it frame by frame, read the current
 * Y and stop it. The create factory returns a subclass on Ice Cream Sandwich and later, and only
 * that subclass reports a real velocity.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Scroller;

public class FlingScroller {
	Scroller scroller;

	FlingScroller(Context context){
		scroller = new Scroller(context);
	}

	public static FlingScroller create(Context context) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return new FlingScrollerIcs(context);
		else
			return new FlingScroller(context);
	}

	public void fling (int startX, int startY, int velocityX, int velocityY,
	                    int minX, int maxX, int minY, int maxY){
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	public boolean isFinished(){
		return scroller.isFinished();
	}

	public int getCurrentY(){
		return scroller.getCurrY();
	}

	public float getCurrentVelocity() {
		// This base version always reports zero velocity.
		return 0;
	}

	public boolean advanceScroll(){
		// Moves the scroller to its position for the current time and returns true while the fling
		// is still running, so call it before reading getCurrentY.
		return scroller.computeScrollOffset();
	}

	public void stopScroll(){
		scroller.abortAnimation();
	}
}
