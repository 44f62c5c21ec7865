package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PhoneLogin;

/**
 * Runs one tick of the code-button countdown: decrements the count and shows it, e.g. 60 becomes
 * "59". When it drops below 1, the timer stops and the button is restored.
 */
class PhoneLoginCountdownTask implements Runnable {
    final PhoneLoginTimerTask holder;

    PhoneLoginCountdownTask(PhoneLoginTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        PhoneLogin phoneLogin = holder.activity;
        PhoneLogin.setCountdown(phoneLogin, PhoneLogin.getCountdown(phoneLogin) - 1);
        PhoneLogin.getCodeButtonStatic(holder.activity).setText("" + PhoneLogin.getCountdown(holder.activity));
        if (PhoneLogin.getCountdown(holder.activity) < 1) {
            // Cancelling and nulling the timer stops any further ticks. purge drops the cancelled
            // tasks from its queue.
            holder.activity.countDownTimer.cancel();
            holder.activity.countDownTimer.purge();
            holder.activity.countDownTimer = null;
            PhoneLogin.getCodeButtonStatic(holder.activity).setSelected(false);
            PhoneLogin.getCodeButtonStatic(holder.activity).setEnabled(true);
            PhoneLogin.setCanGetCode(holder.activity,true);
            PhoneLogin.getCodeButtonStatic(holder.activity).setText(holder.activity.getString(R.string.get_identity_code));
            PhoneLogin.getCodeButtonStatic(holder.activity).setTextColor(holder.activity.getResources().getColor(R.color.login_blue_color));
        }
    }
}
