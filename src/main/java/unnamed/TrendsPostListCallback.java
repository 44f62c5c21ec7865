/*
 * Fills the fragment's newsList from each reply and ends the pull refresh on both success and
 * error.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.fragment.Personage_Trends;

/**
 * A member's posts (getMemberPostList) for Personage_Trends: page 1 replaces the list, later pages
 * are appended; the list's adapter is made on the first reply.
 */
public class TrendsPostListCallback extends ResultHandler {

	final Personage_Trends fragment;

	public TrendsPostListCallback(Personage_Trends fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		// The loading view and the pull refresh are finished before parsing, so they are already
		// done even if the reply cannot be parsed.
		fragment.getLoadingView().showContent();
		fragment.getListView().onRefreshComplete();
		fragment.trendingInfo = fragment.getGson().fromJson(result, TrendingInfoBean.class);
		if (fragment.page == 1) {
			fragment.newsList.clear();
		}
		// A null bean or a null errDesc adds nothing, so on page 1 the list is then left empty.
		if (fragment.trendingInfo != null && fragment.trendingInfo.errDesc != null) {
			fragment.newsList.addAll(fragment.trendingInfo.errDesc);
		}
		// Later replies change newsList in place and only notify the existing adapter.
		if (fragment.adapter == null) {
			fragment.adapter = new NewsFeedAdapter(fragment.getActivity(), fragment.newsList, fragment.getMode());
			fragment.getListView().setAdapter(fragment.adapter);
		} else {
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError() {
		super.onError();
		fragment.getListView().onRefreshComplete();
		fragment.getLoadingView().showError();
	}
}
