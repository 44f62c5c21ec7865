/*
 * Loads the history screen's day data from the local database off the main thread. doInBackground
 * reads the MainTable rows. onPostExecute then runs on the main thread, turns the kept rows into
 * SportMainBeans added to the activity's day list, and refreshes the sport list. With no rows it
 * fills the stats grid with zeros and shows a no-data toast. Either way it ends by sending message
 * 3 to the activity's handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;

import java.util.List;

/**
 * 异步从数据库中读取数据
 */
public class HistoryLoadTask extends AsyncTask<Object, Object, Object> {
	final CheckHistoryActivityNew activity;

	public HistoryLoadTask(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	protected List<MainTable> queryMainTables(Object... params) {
		return DataBaseUtils.selectOfWhere(MainTable.class, null, null);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryMainTables(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		List<MainTable> mainTables = (List<MainTable>) result;
		if (mainTables.size() > 0) {
		    for (MainTable mainTable : mainTables) {
			// Rows whose date parses to 16435 or less are skipped, so an empty day list can still
			// reach refreshSportList.
			if (NumberUtils.parseInt(mainTable.getdate()) > 16435) {
			    SportMainBean bean = ProtocolUtils.toSportMainBean(mainTable);
			    CheckHistoryActivityNew.getDayDataList(activity).add(bean);
			}
		    }
		    // 刷新
		    CheckHistoryActivityNew.refreshSportList(activity, CheckHistoryActivityNew.getDayDataList(activity));
		} else {
		    // 置Data部分为0
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    CheckHistoryActivityNew.getStatsValues(activity).add("0");
		    // Seven zeros match the count of week values and the 0 third argument that the week
		    // view in CheckHistoryHandler also uses.
		    CheckHistoryActivityNew.setStatsAdapter(activity, new StatsGridAdapter(CheckHistoryActivityNew.getApp(activity), CheckHistoryActivityNew.getStatsValues(activity), 0, 0));
		    CheckHistoryActivityNew.getStatsGrid(activity).setAdapter(CheckHistoryActivityNew.getStatsAdapter(activity));
		    ToastUtils.show(CheckHistoryActivityNew.getApp(activity), R.string.info_no_data, Toast.LENGTH_SHORT);
		}
		CheckHistoryActivityNew.getHandler(activity).sendEmptyMessage(3);
	}
}
