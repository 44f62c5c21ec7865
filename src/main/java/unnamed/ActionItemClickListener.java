/*
 * Item-click listener for the action settings screen whose handler is empty, so tapping an item
 * runs no code and changes no state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;

/**
 * 项目选择监听器
 *
 */
public class ActionItemClickListener implements AdapterView.OnItemClickListener{
	
	final ActionSettingActivity activity;
	
	public ActionItemClickListener(ActionSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
