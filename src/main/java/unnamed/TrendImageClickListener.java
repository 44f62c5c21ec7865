/*
 * Opens the photo viewer when a trend's single image is tapped, passing the adapter row position
 * it was built with and the trend's File list.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.UserMainTrendsBean;

import android.view.View;

import com.zalriro.flypowersmart.beans.UserMainTrendsBean.TrendsData;

import java.util.ArrayList;

class TrendImageClickListener implements View.OnClickListener {

	final TrendsAdapter adapter;
	private final int position;
	private final UserMainTrendsBean.TrendsData trend;

	TrendImageClickListener(TrendsAdapter adapter, int position,
			UserMainTrendsBean.TrendsData trend) {
		this.adapter = adapter;
		this.position = position;
		this.trend = trend;
	}

	@Override
	public void onClick(View v) {
		// The cast requires File to be an ArrayList at runtime.
		adapter.openPhotos(position, (ArrayList<String>) trend.File);

	}
}
