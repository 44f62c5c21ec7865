/*
 * Runs ClassDetailActivity.saveDetailFrom on a background thread and reports true when it
 * completes, or false after logging any exception it throws.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.zalriro.flypowersmart.activity.newactivity.ClassDetailActivity;

/**
 * 课程数据异步加载任务
 */
public class ClassDetailLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final ClassDetailActivity activity;
	
	public ClassDetailLoadTask(ClassDetailActivity activity){
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			  ClassDetailActivity.saveDetailFrom(activity);
		} catch (Exception e) {
			// Any exception, checked or unchecked, becomes a false result instead of propagating
			// out of doInBackground.
			Log.e("ClassDetailLoadTask", "saveDetailFrom failed", e);
			return false;
		}
		return true;
	}
}
