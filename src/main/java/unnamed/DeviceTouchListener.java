/*
 * Touch listener that never consumes events: returning false lets the view's own touch handling
 * and click listeners run as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class DeviceTouchListener implements View.OnTouchListener{
	
	final DeviceCotroller20160729 controller;
	
	public DeviceTouchListener(DeviceCotroller20160729 controller){
		this.controller = controller;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
