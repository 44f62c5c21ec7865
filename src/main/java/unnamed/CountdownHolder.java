package unnamed;

import java.util.TimerTask;

import com.zalriro.flypowersmart.activity.newactivity.RegisterPhone;

/**
 * Timer task of RegisterPhone's code countdown, started by its code button (owner); each second
 * moves one tick (CountdownTask) onto the UI thread.
 */
public class CountdownHolder extends TimerTask {

	final RegisterPhone.CodeClickListener owner;

	public CountdownHolder(RegisterPhone.CodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.runOnUiThread(new CountdownTask(this));
	}
}
