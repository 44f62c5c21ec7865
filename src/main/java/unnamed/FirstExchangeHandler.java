/*
 * Handles the result of saving an address for FirstExchangeActivity. What 0 and -1 show failure
 * toasts. What 1 hides the add button, shows the address info layout, stores obj as the address id
 * and confirms with a toast. Other what values are ignored.
 */
package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

public class FirstExchangeHandler extends Handler {

    final FirstExchangeActivity  activity;

    public FirstExchangeHandler(FirstExchangeActivity activity) {
        this.activity =activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 0:
            Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.address_save_failed), Toast.LENGTH_SHORT).show();
            break;
        case -1:
            Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.record_load_failed), Toast.LENGTH_SHORT).show();
            break;
        case 1:
            FirstExchangeActivity.getAddButton(activity).setVisibility(View.GONE);
            FirstExchangeActivity.getAddressInfoLayout(activity).setVisibility(View.VISIBLE);
            // The id is obj.toString(), so obj must be non-null, and the string form of any object
            // is accepted.
            FirstExchangeActivity.setAddressId(activity, message.obj.toString());
            Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.address_saved), Toast.LENGTH_SHORT).show();
        }

    }
}
