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
		// Checked turns the voice prompts off and unchecked turns them on. The activity reference is never
		// used.
		if (isCheck) {
			MyApplication.voiceEnabled = false;
		} else {
			MyApplication.voiceEnabled = true;
		}
	}
}
