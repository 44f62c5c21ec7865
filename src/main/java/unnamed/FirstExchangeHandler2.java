/*
 * Main-thread handler for the result of adding an address on the first-exchange screen, keyed on
 * msg.what. 1 gives the success toast, 0 the failure toast and -1 the network-error toast; any
 * other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

public class FirstExchangeHandler2 extends Handler {
	final FirstExchangeActivity activity;

	public FirstExchangeHandler2(FirstExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// On success the add button is swapped for the address block, so the new address shows
		// without a reload.
		case 1:
			FirstExchangeActivity.getAddButton(activity).setVisibility(
					View.GONE);
			FirstExchangeActivity.getAddressInfoLayout(activity)
					.setVisibility(View.VISIBLE);
			Toast.makeText(activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_add_address_succ), Toast.LENGTH_SHORT)
					.show();
			break;
		case 0:
			Toast.makeText(activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_add_address_fail), Toast.LENGTH_SHORT)
					.show();
			break;
		case -1:
			Toast.makeText(activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_network_error), Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
