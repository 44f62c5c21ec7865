/*
 * Timer task that, on each tick, posts a CountdownTickTask to the GetAuth activity's UI thread so
 * that button updates happen there and not on the timer thread.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.GetAuth;

import java.util.TimerTask;

public class CountdownTask4 extends TimerTask {
    final GetAuth activity;

    public CountdownTask4(GetAuth activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickTask(this));
    }
}
