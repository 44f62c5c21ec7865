/*
 * Runnable posted two seconds after a shake: it stops the vibration and restarts the activity's
 * timer that the shake stopped.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.AthleticsShare;

class ShakeResetTask implements Runnable {
    final ShakeStartListener shakeStartListener;
    
    ShakeResetTask(ShakeStartListener shakeStartListener) {
        this.shakeStartListener = shakeStartListener;
    }

    @Override
    public void run() {
        AthleticsShare.getVibrator(shakeStartListener.activity).cancel();
        AthleticsShare.getTimer(shakeStartListener.activity).start();
    }
}
