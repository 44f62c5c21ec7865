/*
 * Checks the new device name typed in ModifyDeviceNameActivity. If the name is acceptable and a
 * device is connected, it calls sendDeviceNameOf; otherwise it shows a toast giving the reason.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.ModifyDeviceNameActivity;

public class SaveDeviceNameListener implements View.OnClickListener {
    final ModifyDeviceNameActivity activity;

    public SaveDeviceNameListener(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String newName = ModifyDeviceNameActivity.getNameInput(this.activity).getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty. A name equal to the
        // current fitting name ignoring case is also rejected, e.g. "bike " against "Bike".
        if (newName.equalsIgnoreCase(ModifyDeviceNameActivity.getFittingName(this.activity)) || newName.isEmpty()) {
            Toast.makeText(this.activity, R.string.invalid_device_name, Toast.LENGTH_SHORT).show();
        } else if (MainActivity.connected) {
            ModifyDeviceNameActivity.sendDeviceNameOf(this.activity);
        } else {
            Toast.makeText(this.activity, R.string.user_warn, Toast.LENGTH_SHORT).show();
        }
    }
}
