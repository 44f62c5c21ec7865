/*
 * Runs one tick of the login code countdown: it decrements the activity's counter and shows the
 * new value on the get-code button. Once the counter drops below 1, the timer is cancelled, purged
 * and set to null. The button then becomes enabled and unselected again, with the
 * get_identity_code text in login_blue_color, and canGetCode is set true. The task changes views,
 * so it has to run on the main thread.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PhoneLogin;

class PhoneLoginCountdownTask implements Runnable {
    final PhoneLoginTimerTask timerTask;

    PhoneLoginCountdownTask(PhoneLoginTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        PhoneLogin phoneLogin = timerTask.activity;
        PhoneLogin.setCountdown(phoneLogin, PhoneLogin.getCountdown(phoneLogin) - 1);
        PhoneLogin.getCodeButtonStatic(timerTask.activity).setText("" + PhoneLogin.getCountdown(timerTask.activity));
        // Starting from 1, this tick sets the counter to 0 and the reset runs, replacing the "0"
        // text just written.
        if (PhoneLogin.getCountdown(timerTask.activity) < 1) {
            timerTask.activity.countDownTimer.cancel();
            timerTask.activity.countDownTimer.purge();
            timerTask.activity.countDownTimer = null;
            PhoneLogin.getCodeButtonStatic(timerTask.activity).setSelected(false);
            PhoneLogin.getCodeButtonStatic(timerTask.activity).setEnabled(true);
            PhoneLogin.setCanGetCode(timerTask.activity,true);
            PhoneLogin.getCodeButtonStatic(timerTask.activity).setText(timerTask.activity.getString(R.string.get_identity_code));
            PhoneLogin.getCodeButtonStatic(timerTask.activity).setTextColor(timerTask.activity.getResources().getColor(R.color.login_blue_color));
        }
    }
}
