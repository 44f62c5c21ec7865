/*
 * Click handler that sets the adapter's popup page to 1 and then shows its pager popup; the other
 * mode listeners do the same for pages 0, 2 and 3.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class ModeOneClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public ModeOneClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		ChangciNoteAdapter.setPopupPage(adapter, 1);
		ChangciNoteAdapter.showPagerPopupFor(adapter);
	}
}
