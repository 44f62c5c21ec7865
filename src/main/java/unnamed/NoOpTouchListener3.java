/*
 * Touch listener that consumes nothing: returning false leaves every touch to the view's normal
 * click and focus handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.LoginActivity;

public class NoOpTouchListener3 implements View.OnTouchListener{
		
	final LoginActivity context;
	
	public NoOpTouchListener3(LoginActivity context){
		this.context = context;
	}

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			return false;
		}
	}
