/*
 * Runnable wrapper so the share activity's triggerExpand step can be posted to a handler or view
 * and run later.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangCiShareActivity;

public class ChangCiShareTask implements Runnable {
    final ChangCiShareActivity activity;
    
    public ChangCiShareTask(ChangCiShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangCiShareActivity.triggerExpand(activity);
    }
}
