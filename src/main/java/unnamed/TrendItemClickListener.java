/*
 * Opens the photo viewer when a cell of a trend's image grid is tapped.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.UserMainTrendsBean;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.beans.UserMainTrendsBean.TrendsData;

import java.util.ArrayList;

class TrendItemClickListener implements AdapterView.OnItemClickListener {

	final TrendsAdapter adapter;
	private final UserMainTrendsBean.TrendsData trend;

	TrendItemClickListener(TrendsAdapter adapter, UserMainTrendsBean.TrendsData trend) {
		this.adapter = adapter;
		this.trend = trend;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Here position is the index of the tapped grid cell, so the viewer starts at that image
		// of trend.File. The cast needs File to be an ArrayList at runtime.
		adapter.openPhotos(position, (ArrayList<String>) trend.File);
	}
}
