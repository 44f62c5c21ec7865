/*
 * Runnable that calls MainActivity.onComplete when run, so a handler can post that call for later.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

public class RefreshMainTask implements Runnable {
    final MainActivity activity;

    public RefreshMainTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onComplete();
    }
}
