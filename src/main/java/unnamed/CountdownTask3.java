/*
 * Timer task that passes each tick to the UI thread through CountdownTick, because the tick
 * updates views of the bind-phone screen.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.BindPhoneActivity;

import java.util.TimerTask;

/**
 * 倒计时任务
 *
 */
public class CountdownTask3 extends TimerTask {
	
	final BindPhoneActivity activity;
	
	public CountdownTask3(BindPhoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTick(this));
	}
}
