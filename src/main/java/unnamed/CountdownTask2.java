/*
 * Timer task that, on each run, sends LoginActivity's current countdown value to its
 * countdownHandler and then decrements that value.
 */
package unnamed;

import android.os.Message;

import com.zalriro.flypowersmart.activity.LoginActivity;

import java.util.TimerTask;

public class CountdownTask2 extends TimerTask{
	
		final LoginActivity context;
		
		public CountdownTask2(LoginActivity context){
			super();
			this.context = context;
		}
		
		@Override
		public void run() {
			Message message = Message.obtain();
			// Post-decrement sends the value before subtracting: countdown 60 sends 60 and leaves
			// 59.
			message.what = context.countdown--;
			context.countdownHandler.sendMessage(message);
		}
	}
