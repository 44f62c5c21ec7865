package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.fragment.Personage_Trends;

/**
 * Pull-down and load-more of Personage_Trends' list (TrendsRefreshListener serves TrendsFragment):
 * a pull reloads page 1 a second later, the end of the list asks for the next page.
 */
public class PersonageTrendsRefreshListener implements RefreshListener2 {
	final Personage_Trends fragment;

	public PersonageTrendsRefreshListener(Personage_Trends fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				fragment.page = 1;
				fragment.invkeLoadPostList();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		fragment.page++;
		fragment.invkeLoadPostList();
	}
}
