package unnamed;

import android.view.View;

/**
 * Posted 2 s after the exchange prizes failed to load: shows the error state (its retry reloads)
 * and hides the scroll view with the grid.
 */
class Glory0429PrizesRunnable implements Runnable {
	final Glory0429PrizesCallback callback;

	Glory0429PrizesRunnable(Glory0429PrizesCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.personageGlod0429.getLoadingView().showError();
		callback.personageGlod0429.getScrollView().setVisibility(View.GONE);
	}
}
