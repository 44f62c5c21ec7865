/*
 * SMS SDK event handler that only prints a stack trace when an event's result is not complete,
 * treating data as the Throwable in that case.
 */
package unnamed;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalriro.flypowersmart.activity.newactivity.PhoneLogin;

public class SmsEventListener extends EventHandler {

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result != SMSSDK.RESULT_COMPLETE) {
			((Throwable) data).printStackTrace();
		}

	}

	public SmsEventListener(PhoneLogin activity) {
		this.activity = activity;
	}

	final PhoneLogin activity;
}
