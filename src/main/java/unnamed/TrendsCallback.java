/*
 * Handles the trends request for PersonmainActiviityNew. On success it clears the refreshing flag
 * and parses the reply with Gson into trendsBean. A non-empty reply replaces the activity's trends
 * list on page 1 or is appended on later pages, and the list adapter is then refreshed or created.
 * On error it posts TrendsDelayedRunnable two seconds later to show the failure.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.beans.UserMainTrendsBean;

import java.util.LinkedList;
import java.util.List;

public class TrendsCallback extends ResultHandler {

	@Override
	public void onError() {
		super.onError();

		Handler handler = new Handler();
		TrendsDelayedRunnable r = new TrendsDelayedRunnable(this);
		handler.postDelayed(r, 2000);

	}

	@Override
	public void onSuccess(String result) {
		PersonmainActiviityNew.setRefreshing(this.activity, false);
		PersonmainActiviityNew.getLoadingView(this.activity).loadSucceeded();
		this.activity.trendsBean = PersonmainActiviityNew.getGson(this.activity)
				.fromJson(result, UserMainTrendsBean.class);
		// An empty reply on a page after the first changes nothing.
		if (this.activity.trendsBean.errDesc.size() > 0) {
			PersonmainActiviityNew.setHasData(this.activity, true);
			List<UserMainTrendsBean.TrendsData> _trendsList = new LinkedList<UserMainTrendsBean.TrendsData>();
			for (UserMainTrendsBean.TrendsData t : this.activity.trendsBean.errDesc) {
				_trendsList.add(t);
			}

			if (this.activity.page == 1) {
				this.activity.trendsList.clear();
				this.activity.trendsList.addAll(_trendsList);
			} else {
				this.activity.trendsList.addAll(_trendsList);
			}

			// The adapter is given trendsList itself, so later pages only need
			// notifyDataSetChanged. It is built once and wired to the activity's trends listener.
			if (this.activity.trendsAdapter != null)
				this.activity.trendsAdapter.notifyDataSetChanged();
			else {
				this.activity.trendsAdapter = new TrendsAdapter(
						this.activity, this.activity.trendsList, 5);
				this.activity.trendsAdapter.setListener(PersonmainActiviityNew
						.getTrendsListener(this.activity));
				PersonmainActiviityNew.getListView(this.activity).setAdapter(
						this.activity.trendsAdapter);
			}

		}else if (this.activity.page == 1) {
			// An empty response on the first page shows contentLayout and hides the list.
			Logger.log("PersonmainActiviityNew", "4444444");
			this.activity.contentLayout.setVisibility(View.VISIBLE);
			PersonmainActiviityNew.getListView(this.activity).setVisibility(View.GONE);
		}
	}

	public TrendsCallback(PersonmainActiviityNew activity) {
		this.activity = activity;
	}

	final PersonmainActiviityNew activity;
}
