/*
 * When the user selects an action type, stores the selection on the activity, redraws the gallery
 * so the new item is enlarged, and refills the activity's wheel with the options for that type.
 * The type is position % 7, matching the seven drawables the gallery cycles through. Each case
 * writes the type to progress, sets a hint string, and passes an option array with its length to
 * updateWheelItems.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;

/**
 * 类型选择监听器 刷新动作类型
 *
 */
public class ActionTypeSelectListener implements AdapterView.OnItemSelectedListener {
	
	final ActionSettingActivity activity;
	
	public ActionTypeSelectListener(ActionSettingActivity activity){
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> adapter, View view, int position,
			long id) {
		// These four fields are written before notifyDataSetChanged so the gallery's redraw
		// compares against the new galleryPosition.
		activity.anchorView = view;
		activity.selectedIndex = position;
		activity.itemId = id;
		activity.galleryPosition = position;
		activity.galleryAdapter.notifyDataSetChanged();
		// Example: position 10 gives 10 % 7 = 3, the jump-rope type, whose wheel gets two entries,
		// time_module and number_module.
		switch (position % 7) {
		case 0:
			activity.progress = 0;
			activity.hintText.setText(activity.getString(R.string.remind_freestyle));
			// autoScroll acts as a one-shot flag: a type-0 selection while it is set only clears
			// it and leaves the wheel as it is, and the next type-0 selection refills the wheel.
			if(activity.autoScroll){
				activity.autoScroll = false;
			}else{
				String[] items0 = { 
						activity.getString(R.string.dribble_styles_list),
						activity.getString(R.string.common_types)
				};
				ActionSettingActivity.updateWheelItems(activity,items0, 2);
			}			
			break;
		case 1:
			activity.progress = 1;
			activity.hintText.setText(activity.getString(R.string.remind_dribble));
			String[] items1 = { activity.getString(R.string.freedom_style_list) };
			ActionSettingActivity.updateWheelItems(activity,items1, 1);
			break;
		case 2:
			activity.progress = 2;
			activity.hintText.setText(activity.getString(R.string.remind_clip_dribble));		
			String[] items2 = { 
					activity.getString(R.string.dribble_big_clip_list),
					activity.getString(R.string.dribble_small_clip_list)
			};
			ActionSettingActivity.updateWheelItems(activity,items2, 2);
			break;
		case 3:
			activity.progress = 3;
			activity.hintText.setText(activity.getString(R.string.remind_jumprope));
			String[] items3 = {
					activity.getString(R.string.time_module),
					activity.getString(R.string.number_module)
			};
			ActionSettingActivity.updateWheelItems(activity,items3, 2);
			break;
		case 4:
			activity.progress = 4;
			activity.hintText.setText(activity.getString(R.string.remind_pang));			
			String[] items4 = {   
					activity.getString(R.string.plank_front_item),
					activity.getString(R.string.plank_reverse_item)
			};
			ActionSettingActivity.updateWheelItems(activity,items4, 2);
			break;
		case 5:
			activity.progress = 5;
			activity.hintText.setText(activity.getString(R.string.remind_spin));
			String[] items5 = { 
					activity.getString(R.string.spin_clockwise_item),
					activity.getString(R.string.spin_anticlockwise_item)
			};
			ActionSettingActivity.updateWheelItems(activity,items5, 2);
			break;
		case 6:
			activity.progress = 6;
			activity.hintText.setText(activity.getString(R.string.remind_sport));
			String[] items6 = { 
					activity.getString(R.string.over_parking),
                    activity.getString(R.string.basketball),
					activity.getString(R.string.entry_ball),
					activity.getString(R.string.passes),
					activity.getString(R.string.straw_hat),
					activity.getString(R.string.throwing_stars)
			};
			// Type 6 is the only case with six wheel entries; in every case the count passed
			// equals the array length.
			ActionSettingActivity.updateWheelItems(activity,items6, 6);
			break;

		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
