/*
 * Runnable that, when executed, has the controller show its disconnected notice through
 * callShowDisconnected.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

/**
 * 断开提示任务
 */
public class DeviceStartRunnable implements Runnable{
	
	final DeviceCotroller20160729 controller;
	
	public DeviceStartRunnable(DeviceCotroller20160729 controller){
		this.controller = controller;
	}
	
	public void run() {
		DeviceCotroller20160729.callShowDisconnected(controller);
	}
}
