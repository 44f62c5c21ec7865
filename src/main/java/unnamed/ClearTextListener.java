/*
 * Click listener that empties the device-name input field of ModifyDeviceNameActivity, reaching
 * the field through the activity's static getNameInput accessor.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.ModifyDeviceNameActivity;

public class ClearTextListener implements View.OnClickListener {
    final ModifyDeviceNameActivity activity;

    public ClearTextListener(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ModifyDeviceNameActivity.getNameInput(this.activity).setText("");
    }
}
