/*
 * Drives the login screen's verification-code button from countdown messages sent by
 * CountdownTask2, where msg.what carries the seconds left. While the value is positive the button
 * shows that number. At zero or below it restores the button's label, background and clickability,
 * resets the shared counter and cancels the timer task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.LoginActivity;

public class CountdownHandler extends Handler{

		/**
		 * Activity that owns the countdown counter, the code button and the timer task this
		 * handler updates.
		 */
		final LoginActivity context;
		
		public CountdownHandler(LoginActivity context){
			super();
			this.context = context;
		}
		
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int countdown = msg.what;
			if (countdown > 0) {
				LoginActivity.getCodeButton(context).setText(countdown+ "");
			} else {
				LoginActivity.getCodeButton(context).setText(ResourceUtils.getString(context.getApplicationContext(),R.string.acquire_password));
				LoginActivity.getCodeButton(context).setBackgroundResource(R.drawable.btn_bg_loginandregist);
				LoginActivity.getCodeButton(context).setClickable(true);
				// Puts the shared counter back to 60 so it is ready for the next countdown.
				context.countdown = 60;
				// Cancelling the task stops further ticks once the count has run out.
				LoginActivity.getCountdownTask(context).cancel();
			}
		}

	}
