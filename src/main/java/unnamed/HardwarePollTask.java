/*
 * Self-rescheduling task that sends a fixed six-byte frame through MainActivity.sendRaw every
 * three seconds.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

public class HardwarePollTask implements Runnable {
    final MainActivity activity;

    public HardwarePollTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // It reposts itself before sending, so a send that throws still keeps the cycle going.
            // Stopping it requires removeCallbacks on the activity handler.
            this.activity.handler.postDelayed(this, 3000);
            byte[] pollFrame = new byte[]{(byte) 95, (byte) 96, (byte) 3, (byte) 3, (byte) 0, (byte) -59};
            this.activity.sendRaw(pollFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
