package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.TrainSplanActivity;

public class TrainSplanHandler extends Handler {
	final TrainSplanActivity activity;
	public TrainSplanHandler(TrainSplanActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// 0 closes the screen. 1 shows the loading popup over the date and fetches the weekly
		// target again. Other codes do nothing.
		if (msg.what == 0) {
			activity.finish();
		}else if (msg.what ==1) {
			TrainSplanActivity.callShowLoadingPopup(activity,TrainSplanActivity.getDateText(activity));
			TrainSplanActivity.callFetchWeekTarget(activity);	
		}
	}
}
