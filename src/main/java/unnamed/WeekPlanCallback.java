/*
 * Handles a successful week-plan save: logs an analytics event, stores the constructor's duration
 * under "target_time" and shows a success toast; errors go only to the base handler.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.umeng.analytics.MobclickAgent;
import android.widget.Toast;

public class WeekPlanCallback extends ResultHandler {

    private final float duration;
    final SportFragmentNew fragment;

    public WeekPlanCallback(SportFragmentNew fragment, float duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    public void onError() {
        super.onError();
    }

    public void onSuccess(String result) {
        MobclickAgent.onEvent(SportFragmentNew.getAppContext(fragment), "WeekPlanCount");
        // Stored as text via String.valueOf, e.g. 30f becomes "30.0", the same key and format
        // SportDataCallback writes.
        PreferenceUtils.putString(SportFragmentNew.getAppContext(fragment), "target_time", (new StringBuilder(String.valueOf(duration))).toString());
        ToastUtils.show(SportFragmentNew.getAppContext(fragment), R.string.successful_demarcation, Toast.LENGTH_SHORT);
    }
}
