/*
 * Moves the week target seek bar one step per message: reads the hour target, stores it plus one,
 * and places the bar's circle button at the value read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.WeekTargetActivity;
import com.zalriro.flypowersmart.views.PopSeekBarView;

public class WeekTargetHandler extends Handler {

    final WeekTargetActivity activity;

    public WeekTargetHandler(WeekTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        PopSeekBarView seekBar = WeekTargetActivity.getSeekBar(activity);
        int hourTarget = WeekTargetActivity.getHourTarget(activity);
        WeekTargetActivity.setHourTarget(activity, hourTarget + 1);
        // Uses the value from before the increment, so the first message places the button at the
        // starting value.
        seekBar.setmCircleButtonY(hourTarget);
    }
}
