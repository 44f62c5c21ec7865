/*
 * Sends a one-byte mode command chosen by the controller's current page, then returns through
 * goBack.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

/**
 * 模式切换单击监听器
 */
public class DeviceModeClickListener implements View.OnClickListener{
	
	final DeviceCotroller20160729 controller;
	private final View view;
	
	public DeviceModeClickListener(DeviceCotroller20160729 controller,View view){
		this.controller = controller;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// Pages 2 to 5 each send their own byte, and page 3 also schedules a reconnect. Any other
		// page sends nothing but still goes back.
		switch(controller.currentPage){
		case 2:
			DeviceCotroller20160729.sendCommand(controller,(byte) 0x03);
			break;
		case 3:
			DeviceCotroller20160729.sendCommand(controller,(byte) 0x01);
			controller.reconnectLater();
			break;
		case 4:
			DeviceCotroller20160729.sendCommand(controller,(byte) 0x04);
			break;
		case 5:
			DeviceCotroller20160729.sendCommand(controller,(byte) 0x05);
			break;
		}
		controller.goBack(view);
	}

}
