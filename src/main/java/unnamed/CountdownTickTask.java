/*
 * Runs one tick of the verification-code countdown on the UI thread. It lowers the activity's
 * counter and shows it on the send button. When the counter reaches zero, it stops the timer and
 * turns the button back into an enabled resend button.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.GetAuth;

class CountdownTickTask implements Runnable {
    final CountdownTask4 task;

    CountdownTickTask(CountdownTask4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        GetAuth.setCountdown(task.activity, GetAuth.getCountdown(task.activity) - 1);
        GetAuth.getSendCodeButton(task.activity).setText((GetAuth.getCountdown(task.activity) + ""));
        // The test is below 1, so the tick that brings the counter to 0 ends the countdown. With a
        // start of 60, this happens on the 60th tick.
        if (GetAuth.getCountdown(task.activity) < 1) {
            // cancel and purge stop any further ticks, and the timer field is then cleared.
            task.activity.timer.cancel();
            task.activity.timer.purge();
            task.activity.timer = null;
            GetAuth.getSendCodeButton(task.activity).setSelected(false);
            GetAuth.getSendCodeButton(task.activity).setEnabled(true);
            GetAuth.setCanSend(task.activity, true);
            GetAuth.getSendCodeButton(task.activity).setText(
                    task.activity.getString(R.string.resend_auth));
            GetAuth.getSendCodeButton(task.activity).setTextColor(
                    task.activity.getResources().getColor(R.color.title_bg_color));
        }
    }
}
