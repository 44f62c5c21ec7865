/*
 * Backs a wheel with a fixed array of strings shown in item_wheel_view rows, and copies each
 * selected index into the activity's wheelIndex before the base adapter records it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;

/**
 * 次数或时间调节轮适配器
 *
 */
public class ActionWheelAdapter extends WheelTextAdapter {
	
	final ActionSettingActivity activity;

    private String[] items = null;

    public ActionWheelAdapter(ActionSettingActivity activity,Context context, String[] items) {
        super(context, R.layout.item_wheel_view, 0);
        this.activity = activity;
        this.items = items;
        // The text view id is set after construction so the base adapter fills wheel_item_text
        // with the string from getItemText.
        setItemTextResource(R.id.wheel_item_text);

    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        return super.getView(index, cachedView, parent);
    }

    @Override
    public CharSequence getItemText(int index) {
        return items[index];
    }
    
    @Override
	public void setSelectedIndex(int index) {
		// The activity's wheelIndex thus tracks the last index set through this adapter.
		activity.wheelIndex = index;
		super.setSelectedIndex(index);
	}

}
