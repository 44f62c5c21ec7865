/*
 * Runnable that stops the main activity's vibration. MainShakeListener posts it two seconds after
 * it starts a vibration.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

class CancelDialogTask implements Runnable {
    final MainShakeListener listener;

    CancelDialogTask(MainShakeListener shakeListener) {
        this.listener = shakeListener;
    }

    @Override
    public void run() {
        MainActivity.getVibrator(this.listener.activity).cancel();
    }
}
