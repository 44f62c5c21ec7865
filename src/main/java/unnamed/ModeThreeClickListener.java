/*
 * Click handler that sets the adapter's popup page to 3 and then shows its pager popup; the other
 * mode listeners do the same for pages 0, 1 and 2.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class ModeThreeClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public ModeThreeClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		ChangciNoteAdapter.setPopupPage(adapter, 3);
		ChangciNoteAdapter.showPagerPopupFor(adapter);
	}
}
