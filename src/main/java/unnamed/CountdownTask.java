/*
 * Runs one step of the resend wait for the verification code on RegisterPhone and shows the
 * remaining count on the code button; once the count drops below 1, it stops the timer and
 * restores the button for a new request.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.RegisterPhone;

/**
 * 处理倒计时事件
 */
class CountdownTask implements Runnable {

    final CountdownHolder holder;

    CountdownTask(CountdownHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RegisterPhone phone = holder.owner.activity;
        // The count is decremented before it is shown, so a count of 1 shows 0 and resets the
        // button in the same run.
        RegisterPhone.setCountdown(phone, RegisterPhone.getCountdown(phone) - 1);
        RegisterPhone.getCodeButton(holder.owner.activity).setText("" + RegisterPhone.getCountdown(holder.owner.activity));
        if (RegisterPhone.getCountdown(holder.owner.activity) < 1) {
            // cancel stops further runs, purge drops cancelled tasks from the timer's queue, and
            // then the field is cleared.
            holder.owner.activity.timer.cancel();
            holder.owner.activity.timer.purge();
            holder.owner.activity.timer = null;
            RegisterPhone.setCodeEnabled(holder.owner.activity, true);
            RegisterPhone.getCodeButton(holder.owner.activity).setSelected(true);
            RegisterPhone.getCodeButton(holder.owner.activity).setEnabled(true);
            RegisterPhone.getCodeButton(holder.owner.activity).setText(holder.owner.activity.getString(R.string.get_code_again));
            RegisterPhone.getCodeButton(holder.owner.activity).setTextColor(holder.owner.activity.getResources().getColor(R.color.code_button_text));
        }
    }
}
