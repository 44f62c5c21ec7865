/*
 * Runnable that calls MainActivity.sendTimeSync when run, so a handler can perform that call
 * later.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

public class InitMainTask implements Runnable {
    final MainActivity activity;

    public InitMainTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.sendTimeSync(this.activity);
    }
}
