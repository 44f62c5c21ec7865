package unnamed;

import android.widget.CompoundButton;

import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;
import com.zalriro.flypowersmart.app.MyApplication;

/**
 * 是否静音切换按钮监听器
 *
 */
public class MuteToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final ActionSettingActivity activity;
	
	public MuteToggleListener(ActionSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isCheck) {
		// Checked turns app logging off and unchecked turns it on. The activity reference is never
		// used.
		if (isCheck) {
			MyApplication.logEnabled = false;
		} else {
			MyApplication.logEnabled = true;
		}
	}
}
