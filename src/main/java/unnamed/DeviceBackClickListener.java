/*
 * Calls the controller's goBack with the view captured at construction, so the clicked view passed
 * to onClick is ignored.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

public class DeviceBackClickListener implements View.OnClickListener{
	
	final DeviceCotroller20160729 controller;
	private final View view;
	
	public DeviceBackClickListener(DeviceCotroller20160729 controller,View view){
		this.controller = controller;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		controller.goBack(view);
	}
	
}
