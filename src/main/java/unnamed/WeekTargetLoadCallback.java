/*
 * Applies the weekly target returned by the server. The reply's errDesc holds either "[]" or an
 * object whose Duration, capped at 10, becomes the activity's hour value and preference. Its
 * CreateTime date is checked to decide whether a target counts as set. The screen then selects the
 * left tips to match and animates progress to the hour value over 10, as a percentage.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.WeekTargetActivity;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekTargetLoadCallback extends ResultHandler {

    final WeekTargetActivity activity;

    public WeekTargetLoadCallback(WeekTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        super.onError();
    }

    @Override
    public void onSuccess(String errDesc) {
        try {
            // For an object value, getString returns its JSON text, which is parsed again below.
            errDesc = new JSONObject(errDesc).getString("errDesc");
            if (!"[]".equals(errDesc)) {
                JSONObject errBean = new JSONObject(errDesc);
                WeekTargetActivity.setHour(activity, Float.parseFloat(errBean.getString("Duration")));
                // Capping at 10 keeps the percentage computed at the end at 100 or below.
                if (WeekTargetActivity.getHourValue(activity) > 10.0f) {
                    WeekTargetActivity.setHour(activity, 10.0f);
                }
                // Only the text before the first space of CreateTime is kept as the date string.
                String[] dateParts = errBean.getString("CreateTime").split(" ");
                WeekTargetActivity.setDateString(activity, dateParts[0]);
                PreferenceUtils.put(activity.getApplicationContext(), "target_time",
                        new StringBuilder(String.valueOf(WeekTargetActivity.getHourValue(activity))).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!(WeekTargetActivity.getDateString(activity) == null ||
                "".equalsIgnoreCase(WeekTargetActivity.getDateString(activity)))) {
            WeekTargetActivity.setSaving(activity, DateUtils.checkDate(WeekTargetActivity.getDateString(activity)));
            LogUtils.w("====isSetted=====" + WeekTargetActivity.isSaving(activity));
        }
        // When no target counts as set, the preference falls back to "0.5", even if a Duration was
        // stored above.
        if (!WeekTargetActivity.isSaving(activity)) {
            PreferenceUtils.put(activity.getApplicationContext(), "target_time", "0.5");
        }
        WeekTargetActivity.getLeftTips(activity).setSelected(WeekTargetActivity.isSaving(activity));
        // Example: an hour value of 3.4 gives 0.34, which stays 0.34 at two places, so the
        // animation targets about 34.
        WeekTargetActivity.startProgressAnimation(activity, FloatUtils.round(WeekTargetActivity.getHourValue(activity) / 10.0f, 2).floatValue() * 100.0f);
    }
}
