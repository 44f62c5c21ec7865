/*
 * Message handler for DetialActivity. Message 0 gives the loaded detail data to the bar chart and
 * shows record 0. Message 5 switches the shown record to the index carried in arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.DetialActivity;

public class DetialHandler extends Handler {

	final DetialActivity activity;
	public DetialHandler(DetialActivity detialActivity) {
		activity = detialActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if(DetialActivity.getDetailData(activity)!=null){
				if(DetialActivity.getDetailData(activity)!=null){
					DetialActivity.getBarChart(activity).setDetaildata(DetialActivity.getDetailData(activity));
					DetialActivity.getBarChart(activity).setBarNumber(11);
					// The chart gets the activity's own handler, so anything it posts comes back
					// through this class.
					DetialActivity.getBarChart(activity).setHandler(activity.handler);
				}
				activity.showRecord(0);
			}
			break;
		case 5:
			int currentIndex = msg.arg1;
			// The record is redrawn only when arg1 differs from the stored index, so a repeated
			// message for the record already shown does nothing; the new index is saved after
			// showRecord.
			if(currentIndex!=DetialActivity.getCurrentIndex(activity)){
				activity.showRecord(currentIndex);
				DetialActivity.setCurrentIndex(activity, currentIndex);
			}
			break;

		}
	}

	
}
