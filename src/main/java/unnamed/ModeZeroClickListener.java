/*
 * Click handler that sets the adapter's popup page to 0 and then shows its pager popup; the other
 * mode listeners do the same for pages 1, 2 and 3.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class ModeZeroClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public ModeZeroClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		ChangciNoteAdapter.setPopupPage(adapter, 0);
		ChangciNoteAdapter.showPagerPopupFor(adapter);
	}
}
