/*
 * Handles messages for the child-4 realtime screen, acting only on what value 0x01. On that
 * message it shows an alert dialog, then passes the activity's speed, power and time values,
 * formatted by FloatUtils, to updateStatistics. Start and end counts and rounds go along with
 * them.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.Realtime_child4Activity;

public class Child4MessageHandler extends Handler {
	final Realtime_child4Activity activity;
	
	public Child4MessageHandler(Realtime_child4Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
			case 0x01:
				this.activity.showDialog(this.activity.getString(R.string.alert_title),
						this.activity.getString(R.string.training_duration_file),
						this.activity.getString(R.string.confirm));
				// Each end value is the start plus the step, e.g. startCount 10 and stepCount 5
				// give an end count of 15, and rounds work the same way.
				Realtime_child4Activity.updateStatistics(this.activity, FloatUtils.format(this.activity.speedValue),
						FloatUtils.format(this.activity.powerValue), FloatUtils.format(this.activity.timeValue),
						this.activity.startCount, this.activity.startCount + this.activity.stepCount,
						this.activity.startRounds, this.activity.startRounds + this.activity.stepRounds);
				break;
		}
	}
}
