/*
 * Dismisses the adapter's popup window on any touch and returns false, so the event is not
 * consumed and still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.adapter.MyPageAdapter;

public class DismissOnTouchListener implements View.OnTouchListener {

	final MyPageAdapter adapter;

	public DismissOnTouchListener(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		MyPageAdapter.getPopupWindow(adapter).dismiss();
		return false;
	}

}
