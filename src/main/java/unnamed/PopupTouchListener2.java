/*
 * Touch handler that closes the adapter's share popup through dismissPopup, with its stored view,
 * when a touch is lifted. It returns true for every event, so the touched view does no further
 * handling of it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class PopupTouchListener2 implements View.OnTouchListener {
	final ChangciNoteAdapter adapter;
	private final View anchorView;

	public PopupTouchListener2(final ChangciNoteAdapter changciNoteAdapter, final View view) {
		adapter = changciNoteAdapter;
		anchorView = view;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ChangciNoteAdapter.dismissPopup(adapter, anchorView, ChangciNoteAdapter.getSharePopup(adapter));
		}
		return true;
	}
}
