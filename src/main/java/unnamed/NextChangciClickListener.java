/*
 * On click, logs both counts, raises the session count by one and shows that changci entry through
 * showChangCiAt. The session count stays within 0 to changci count − 1. At the top, or with at
 * most one changci, a no-later-session toast appears instead.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.lidroid.xutils.util.LogUtils;

public class NextChangciClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public NextChangciClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		LogUtils.w("==changcishu===" + ChangciNoteAdapter.getChangciCount(adapter) + "=zongchangci==" + ChangciNoteAdapter
				.getSessionCount(adapter));
		if (ChangciNoteAdapter.getChangciCount(adapter) > 1) {
			ChangciNoteAdapter.setSessionCount(adapter, ChangciNoteAdapter.getSessionCount(adapter) + 1);
			// For example, with changci count 4 and session count 3, the session count becomes 4,
			// is reset to 3, and the toast shows.
			if (ChangciNoteAdapter.getSessionCount(adapter) > ChangciNoteAdapter.getChangciCount(adapter) - 1) {
				ChangciNoteAdapter.setSessionCount(adapter, ChangciNoteAdapter.getChangciCount(adapter) - 1);
				ToastUtils.showToast(ChangciNoteAdapter.getContext(adapter), R.string.no_later_session, Toast.LENGTH_SHORT);
			} else {
				ChangciNoteAdapter.showChangCiAt(adapter, ChangciNoteAdapter.getSessionCount(adapter));
			}
		} else {
			ToastUtils.showToast(ChangciNoteAdapter.getContext(adapter), R.string.no_later_session, Toast.LENGTH_SHORT);
		}
	}
}
