/*
 * Dismisses the controller's popup window when an animation ends, so the popup stays on screen for
 * the whole animation; the repeat and start hooks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;

/**
 * 动画监听关闭对话框
 */
public class DialogDismissAnimListener implements Animation.AnimationListener{
	
	final DeviceCotroller20160729 controller;
	
	public DialogDismissAnimListener(DeviceCotroller20160729 controller){
		this.controller = controller;
	}
	
	@Override
	public void onAnimationEnd(Animation anim) {
		// The null check makes an end event harmless when no popup exists.
		if (DeviceCotroller20160729.getPopupWindow(controller) != null)
			DeviceCotroller20160729.getPopupWindow(controller).dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
		
	}

	@Override
	public void onAnimationStart(Animation anim) {
		
	}
}
