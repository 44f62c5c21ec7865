package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

// 准备数据
public class PrepareDataTask extends AsyncTask<Void, Integer, Boolean> {
	final TraningDetailActivity activity;

	public PrepareDataTask(TraningDetailActivity ac) {
		this.activity = ac;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		// Any exception from saveDetail is logged and reported as a false result.
		try {
			TraningDetailActivity.saveDetail(activity);
		} catch (Exception e) {
			Log.e("PrepareDataTask", "saveDetail failed", e);
			return false;
		}
		
		return true;
	}
}
