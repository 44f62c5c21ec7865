/*
 * Runs one tick of the send-code countdown on GetAuthEn's UI thread. It lowers the counter and
 * shows it on the button. When the counter reaches zero, it stops the timer and restores an
 * enabled button with the send-again text.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.GetAuthEn;

class EnCountdownTickTask implements Runnable {
    final EnCountdownTask task;

    EnCountdownTickTask(EnCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        GetAuthEn.setCountdown(task.activity, GetAuthEn.getCountdown(task.activity) - 1);
        GetAuthEn.getSendCodeButton(task.activity).setText((GetAuthEn.getCountdown(task.activity) + ""));
        // The test is below 1, so the tick that brings the counter to 0 ends the countdown. With a
        // start of 60, this happens on the 60th tick.
        if (GetAuthEn.getCountdown(task.activity) < 1) {
            // cancel and purge stop further ticks, and the timer field is then cleared.
            task.activity.timer.cancel();
            task.activity.timer.purge();
            task.activity.timer = null;
            GetAuthEn.getSendCodeButton(task.activity).setSelected(false);
            GetAuthEn.getSendCodeButton(task.activity).setEnabled(true);
            // Allowing sends again here is what lets the next tap request a new code.
            GetAuthEn.setCanSendCode(task.activity, true);
            GetAuthEn.getSendCodeButton(task.activity).setText(
                    task.activity.getString(R.string.send_code_again_en));
            GetAuthEn.getSendCodeButton(task.activity).setTextColor(
                    task.activity.getResources().getColor(R.color.title_bg_color));
        }
    }
}
