/*
 * Click handler that sets the adapter's popup page to 2 and then shows its pager popup; the other
 * mode listeners do the same for pages 0, 1 and 3.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class ModeTwoClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public ModeTwoClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		ChangciNoteAdapter.setPopupPage(adapter, 2);
		ChangciNoteAdapter.showPagerPopupFor(adapter);
	}
}
