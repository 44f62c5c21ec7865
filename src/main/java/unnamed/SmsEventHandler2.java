/*
 * SMS verification event handler that ignores completed events; for any other result it treats
 * data as a Throwable and prints its stack trace.
 */
package unnamed;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalriro.flypowersmart.activity.newactivity.BindPhoneActivity;

/**
 * 短信验证事件监听
 *
 */
public class SmsEventHandler2 extends EventHandler {
	
	final BindPhoneActivity activity;
	
	public SmsEventHandler2(BindPhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
		if (result != SMSSDK.RESULT_COMPLETE) {
			((Throwable) data).printStackTrace();
		}
	}
}
