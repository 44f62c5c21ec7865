/*
 * Delayed refresh step that stops the refresh indicator, resets paging to page 1 and reloads, so
 * the response replaces the list instead of appending to it.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.InformActivity;

class InformDelayedTask implements Runnable {
	final InformCallback owner;

	InformDelayedTask(InformCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		InformActivity.getListView(owner.activity).stopRefresh();
		InformActivity.setPage(owner.activity, 1);
		InformActivity.reloadMessages(owner.activity);
	}
}
