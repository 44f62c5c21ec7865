package unnamed;

import com.zalriro.flypowersmart.fragment.Personage_Trends;

/** Retry of Personage_Trends' loading view: shows the loading state and asks for the posts again. */
public class TrendsRetryListener implements RefreshListener {

	final Personage_Trends fragment;

	public TrendsRetryListener(Personage_Trends fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.getLoadingView().showLoading();
		fragment.invkeLoadPostList();
	}
}
