package unnamed;

import com.zalriro.flypowersmart.fragment.Personage_Glod_0429;

/**
 * Retry of the points page: shows the loading state, then loads the exchange prizes and the
 * finished tasks again.
 */
public class Glory0429RefreshListener implements RefreshListener {
	final Personage_Glod_0429 fragment;

	public Glory0429RefreshListener(Personage_Glod_0429 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.getLoadingView().showLoading();
		fragment.invokeLoadExchangePrizes();
		fragment.invokeLoadTaskFinished();
	}
}
