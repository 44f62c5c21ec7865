/*
 * Handles messages for the changci note adapter. Message 0 either fills the scroll chart or shows
 * the first changci entry, depending on the current pager item. Message 5 redraws the detail item
 * when the chart reports a different page offset; every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;

public class ChangciNoteHandler extends Handler {
	final ChangciNoteAdapter adapter;

	public ChangciNoteHandler(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 0:
				// On item 0, the chart gets the detail data, 11 bars and the adapter's UI handler,
				// and then the detail item at offset 0 is drawn. With no detail data yet, nothing
				// happens.
				if (ChangciNoteAdapter.getCurrentItem(adapter) == 0) {
					if (ChangciNoteAdapter.getDetailData(adapter) != null) {
						if (ChangciNoteAdapter.getDetailData(adapter) != null) {
							ChangciNoteAdapter.getScrollChart(adapter).setDetaildata(
									ChangciNoteAdapter.getDetailData(adapter));
							ChangciNoteAdapter.getScrollChart(adapter).setBarNumber(11);
							ChangciNoteAdapter.getScrollChart(adapter).setHandler(adapter.uiHandler);

						}
						adapter.updateDetailItem(0);
					}
				} else if (ChangciNoteAdapter.getCurrentItem(adapter) == 2) {
					// On item 2, changci entry 0 is shown when the list has entries; otherwise the
					// changci count is set to 0.
					if (ChangciNoteAdapter.getChangCiBean(adapter) != null
							&& ChangciNoteAdapter.getChangCiBean(adapter).dataList.size() != 0) {
						ChangciNoteAdapter.showChangCiAt(adapter, 0);
					} else {
						ChangciNoteAdapter.setChangciCount(adapter, 0);
					}
				}
				break;
			case 5:
				// arg1 carries the page offset reported by the chart
				int pageOffset = msg.arg1;
				// Only a changed offset redraws, and the stored offset is updated afterwards, so
				// repeated reports of the same page do nothing.
				if (pageOffset != ChangciNoteAdapter.getPageOffset(adapter)) {
					adapter.updateDetailItem(pageOffset);
					ChangciNoteAdapter.setPageOffset(adapter, pageOffset);
				}
				break;
			default:
				break;
		}

	}
}
