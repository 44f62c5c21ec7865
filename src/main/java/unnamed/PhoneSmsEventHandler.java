/*
 * Receives SMS SDK event callbacks for the registration screen; for any result other than
 * RESULT_COMPLETE, data is cast to Throwable and its stack trace is printed.
 */
package unnamed;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalriro.flypowersmart.activity.newactivity.RegisterPhone;

public class PhoneSmsEventHandler extends EventHandler {
	final RegisterPhone activity;
	
	public PhoneSmsEventHandler(RegisterPhone activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result != SMSSDK.RESULT_COMPLETE) {
			((Throwable) data).printStackTrace();
		}
	}
}
