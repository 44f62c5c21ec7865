/*
 * Timer task that, on each tick, posts an EnCountdownTickTask to the GetAuthEn activity's UI
 * thread so that view changes happen there.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.GetAuthEn;

import java.util.TimerTask;

public class EnCountdownTask extends TimerTask {
    final GetAuthEn activity;

    public EnCountdownTask(GetAuthEn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new EnCountdownTickTask(this));
    }
}
