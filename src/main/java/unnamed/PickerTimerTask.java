/*
 * Timer task that sends an empty message to the given handler on each run. The work then happens
 * on the handler's thread instead of the timer thread.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.views.PickerView;

import java.util.TimerTask;

public class PickerTimerTask extends TimerTask {
	final PickerView view;
	Handler handler;
	public PickerTimerTask(PickerView view, Handler handler) {
		this.view = view;
		this.handler = handler;
	}
	
	 @Override
     public void run() {
		 this.handler.sendMessage(this.handler.obtainMessage());
     }
}
