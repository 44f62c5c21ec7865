/*
 * Animation listener that dismisses its popup window only when the animation ends, so the whole
 * animation plays before the popup goes; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class PopupDismissAnimationListener implements Animation.AnimationListener {
	final ChangciNoteAdapter adapter;
	private final PopupWindow popupWindow;

	public PopupDismissAnimationListener(final ChangciNoteAdapter changciNoteAdapter, final PopupWindow popupWindow) {
		adapter = changciNoteAdapter;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		popupWindow.dismiss();
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {}

	@Override
	public void onAnimationStart(final Animation animation) {}
}
