/*
 * Click handler that closes the adapter's share popup through dismissPopup, with the view given at
 * construction, only while that popup is showing.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class PopupDismissClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;
	private final View anchorView;

	public PopupDismissClickListener(final ChangciNoteAdapter changciNoteAdapter, final View view) {
		adapter = changciNoteAdapter;
		anchorView = view;
	}

	@Override
	public void onClick(final View v) {
		if (ChangciNoteAdapter.getSharePopup(adapter).isShowing()) {
			ChangciNoteAdapter.dismissPopup(adapter, anchorView, ChangciNoteAdapter.getSharePopup(adapter));
		}
	}
}
