/*
 * Loads the detail rows for one sport date from the database off the UI thread and builds a
 * DetailDataBean from them. On the UI thread it stores the bean on the adapter, schedules message
 * 0 on the adapter's UI handler one second later, and builds the adapter's content from the bean.
 * When no rows match, it shows a load-failed toast instead.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.DetialTable;

import java.util.List;

public class DetailDataLoadTask extends AsyncTask {
	final ChangciNoteAdapter adapter;

	public DetailDataLoadTask(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// params[0] is the sport date to load
		final List<DetialTable> query = DataBaseUtils.selectOfWhere(DetialTable.class,
				"SportDate = ?", new String[] { (String) params[0] });
		Object detailData;
		// An empty query yields null rather than an empty bean, and onPostExecute treats null as
		// failure.
		if (query.size() > 0) {
			detailData = ProtocolUtils.buildDetailData(query, (String) params[0]);
		} else {
			detailData = null;
		}
		return detailData;
	}

	@Override
	protected void onPostExecute(final Object detailDataBean) {
		super.onPostExecute(detailDataBean);
		if (detailDataBean != null) {
			ChangciNoteAdapter.setDetailData(adapter, (DetailDataBean) detailDataBean);
			adapter.uiHandler.sendEmptyMessageDelayed(0, 1000L);
			ChangciNoteAdapter.buildFrom(adapter, (DetailDataBean) detailDataBean);
		} else {
			ToastUtils.showToast(ChangciNoteAdapter.getContext(adapter), R.string.detail_load_failed, Toast.LENGTH_SHORT);
		}
	}
}
