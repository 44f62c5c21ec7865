package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

// 准备数据
public class PrepareDataTask extends AsyncTask<Void, Integer, Boolean> {
	final TraningDetailActivity activity;

	public PrepareDataTask(TraningDetailActivity ac) {
		this.activity = ac;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		// Any exception from saveDetail is swallowed and reported only as a false result.
		try {
			TraningDetailActivity.saveDetail(activity);
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}
}
