/*
 * Click handler that turns the adapter's scroll chart back by one page, the −1 counterpart of
 * NextPageClickListener.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class PrevPageClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public PrevPageClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		ChangciNoteAdapter.getScrollChart(adapter).turnPage(-1);
	}
}
