/*
 * Runs triggerSaveTrain in the background and yields true, or false if any Exception is thrown.
 * onPostExecute is not overridden, so nothing here acts on that result.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;

public class RealTimeSaveTask extends AsyncTask {
    final RealTimeActivity_20160801 activity;

    public RealTimeSaveTask(RealTimeActivity_20160801 activity) {
        this.activity = activity;
    }

    protected Boolean runTask(Void... paramsArr) {
        try {
            RealTimeActivity_20160801.triggerSaveTrain(activity);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected Object doInBackground(Object... paramsArr) {
        return runTask();
    }

}
