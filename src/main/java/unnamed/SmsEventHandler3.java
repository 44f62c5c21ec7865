/*
 * SMS verification event handler for GetAuth that reacts only to results that are not complete, by
 * printing the error's stack trace.
 */
package unnamed;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalriro.flypowersmart.activity.newactivity.GetAuth;

public class SmsEventHandler3 extends EventHandler {
    final GetAuth activity;

    public SmsEventHandler3(GetAuth activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (result != SMSSDK.RESULT_COMPLETE) {
            // In that case the event data is treated as a Throwable.
            Throwable throwable = (Throwable) data;
            throwable.printStackTrace();
        }
    }
}
