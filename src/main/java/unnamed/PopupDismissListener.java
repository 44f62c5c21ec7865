/*
 * When the popup closes, clears the owning TrainingPageAdapter's dialog-showing flag through that
 * class's static setter.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zalriro.flypowersmart.adapter.TrainingPageAdapter;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
	final TrainingPageAdapter owner;

	public PopupDismissListener(TrainingPageAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onDismiss() {
		TrainingPageAdapter.setDialogShowing(owner, false);
	}
}
