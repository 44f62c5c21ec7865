/*
 * Timer task that, each time the timer runs it, hands PhoneLoginCountdownTask to the activity's UI
 * thread, since TimerTask callbacks run on the timer's own thread.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.PhoneLogin;

import java.util.TimerTask;

public class PhoneLoginTimerTask extends TimerTask {
	@Override
	public void run() {
		this.activity.runOnUiThread(new PhoneLoginCountdownTask(this));

	}

	public PhoneLoginTimerTask(PhoneLogin activity) {
		this.activity = activity;
	}

	final PhoneLogin activity;
}
