/*
 * Performs one countdown step on the UI thread. It decrements the activity's seconds and shows the
 * value on the code button. Once the value drops below 1, it stops the timer and restores the
 * button so a new code can be requested.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.BindPhoneActivity;

class CountdownTick implements Runnable {
	
	final CountdownTask3 task;
	
	CountdownTick(CountdownTask3 task){
		this.task = task;
	}
	
	@Override
	public void run() {
		BindPhoneActivity.setCountdownSeconds(task.activity,BindPhoneActivity.getCountdownSeconds(task.activity)- 1);
		BindPhoneActivity.getCodeButtonOf(task.activity).setText(BindPhoneActivity.getCountdownSeconds(task.activity)
				+ "");
		// Example: at 1 the value becomes 0, is written as "0", and is then replaced by the
		// get_verify_txt label.
		if (BindPhoneActivity.getCountdownSeconds(task.activity) < 1) {
			task.activity.countdownTimer.cancel();
			task.activity.countdownTimer.purge();
			task.activity.countdownTimer = null;
			BindPhoneActivity.getCodeButtonOf(task.activity).setEnabled(true);
			BindPhoneActivity.getCodeButtonOf(task.activity).setSelected(false);
			BindPhoneActivity.setCanRequestCode(task.activity,true);
			BindPhoneActivity.getCodeButtonOf(task.activity).setText(
					task.activity.getString(R.string.get_verify_txt));
			BindPhoneActivity.getCodeButtonOf(task.activity).setTextColor(task.activity.getResources().getColor(R.color.gray_line));
		}
	}
}
