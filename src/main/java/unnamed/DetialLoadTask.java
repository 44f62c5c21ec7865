/*
 * Loads one day's detail records in the background. doInBackground queries the DetialTable rows
 * whose SportDate equals params[0], which must be a String, and converts them into a
 * DetailDataBean. onPostExecute then runs on the UI thread: it stores the bean in the activity and
 * schedules handler message 0 one second later, or it shows a failure toast when nothing matched.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.DetialActivity;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.DetialTable;

import java.util.List;

public class DetialLoadTask extends AsyncTask<Object, Void, Object> {
	final DetialActivity activity;

	public DetialLoadTask(DetialActivity detialActivity) {
		super();
		activity = detialActivity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// 在子线程中处理数据库传过来的数据
		List<DetialTable> queryResults = DataBaseUtils.selectOfWhere(
				DetialTable.class, "SportDate = ?",
				new String[] { (String) params[0] });
		// An empty result returns null, and onPostExecute treats null as a failed load.
		if (queryResults.size() > 0) {
			return ProtocolUtils.toDetailData(queryResults, (String) params[0]);
		
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			DetialActivity.setDetailData(activity, (DetailDataBean)result);
			activity.handler.sendEmptyMessageDelayed(0, 1000);
		} else {
			ToastUtils.show(activity, R.string.detail_load_failed, Toast.LENGTH_SHORT);
		}
	}

}
