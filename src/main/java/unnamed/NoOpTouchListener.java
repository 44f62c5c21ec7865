/*
 * Ignores every touch: onTouch returns false, so the event is never consumed and the view handles
 * it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.adapter.MyPageAdapter;

public class NoOpTouchListener implements View.OnTouchListener {

	final MyPageAdapter adapter;

	public NoOpTouchListener(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
