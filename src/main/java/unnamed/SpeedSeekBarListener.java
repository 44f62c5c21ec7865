/*
 * Shows the seek bar value as 50 * progress + 100 whenever it changes, whether from the user or
 * from code; touch start and stop are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;

/**
 * 拖拽进进度条监听器
 *
 */
public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener{

	final ActionSettingActivity activity;
	
	public SpeedSeekBarListener(ActionSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Example: progress 0 shows 100, and progress 4 shows 300.
		activity.valueText.setText(String.valueOf((50 * progress) + 100));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
}
