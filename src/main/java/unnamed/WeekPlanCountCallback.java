/*
 * On success, records an analytics event, stores the left tip's value as the "target_time"
 * preference and shows a saved toast; errors are left to ResultHandler.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.WeekTargetActivity;
import com.umeng.analytics.MobclickAgent;
import android.widget.Toast;

public class WeekPlanCountCallback extends ResultHandler {

    final WeekTargetActivity activity;

    public WeekPlanCountCallback(WeekTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        super.onError();
    }

    @Override
    public void onSuccess(String message) {
        MobclickAgent.onEvent(WeekTargetActivity.getContext(activity), "WeekPlanCount");
        PreferenceUtils.put(WeekTargetActivity.getContext(activity), "target_time",
                new StringBuilder(String.valueOf(WeekTargetActivity.getLeftTips(activity).getValue())).toString());
        ToastUtils.show(WeekTargetActivity.getContext(activity), R.string.week_target_saved, Toast.LENGTH_SHORT);
    }
}
