/*
 * On click, logs both counts, lowers the session count by one and shows that changci entry through
 * showChangCiAt. Below 0 the session count is reset to 0. With at most one changci nothing moves,
 * and both cases show a no-earlier-session toast.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.lidroid.xutils.util.LogUtils;

public class PreviousChangciClickListener implements View.OnClickListener {
	final ChangciNoteAdapter adapter;

	public PreviousChangciClickListener(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onClick(final View v) {
		LogUtils.w("==changcishu===" + ChangciNoteAdapter.getChangciCount(adapter) + "=zongchangci==" + ChangciNoteAdapter
				.getSessionCount(adapter));
		if (ChangciNoteAdapter.getChangciCount(adapter) > 1) {
			ChangciNoteAdapter.setSessionCount(adapter, ChangciNoteAdapter.getSessionCount(adapter) - 1);
			// For example, session count 0 becomes −1, is reset to 0, and the toast shows.
			if (ChangciNoteAdapter.getSessionCount(adapter) < 0) {
				ChangciNoteAdapter.setSessionCount(adapter, 0);
				ToastUtils.showToast(ChangciNoteAdapter.getContext(adapter), R.string.no_earlier_session, Toast.LENGTH_SHORT);
			} else {
				ChangciNoteAdapter.showChangCiAt(adapter, ChangciNoteAdapter.getSessionCount(adapter));
			}
		} else {
			ToastUtils.showToast(ChangciNoteAdapter.getContext(adapter), R.string.no_earlier_session, Toast.LENGTH_SHORT);
		}
	}
}
