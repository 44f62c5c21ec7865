/*
 * Main-thread handler for the result of the first prize exchange, keyed on msg.what. Code 1 works
 * out the remaining sweat and opens a message dialog whose confirm step is ExchangeDialogCallback.
 * -1 shows a network-error toast, and 18001 to 18005 each show their own server-error toast. Any
 * other code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

public class FirstExchangeResultHandler extends Handler {
	final FirstExchangeActivity activity;

	public FirstExchangeResultHandler(FirstExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Both values are read from the activity as decimal strings, so a null or non-numeric
			// value makes parseInt throw here. For example, own 500 and cost 120 give left 380,
			// and the message reads tip text + 380 + sweat unit.
			int sweat = Integer.parseInt(FirstExchangeActivity
					.getMySweat(activity));
			int exchangeSweat = Integer.parseInt(FirstExchangeActivity
					.getSweat(activity));
			int left = sweat - exchangeSweat;
			String title = activity.getResources().getString(R.string.str_tip);
			String message = activity.getResources().getString(
					R.string.str_exchange_sucess_first)
					+ String.valueOf(left)
					+ activity.getResources().getString(R.string.str_sweat);
			new MessageDialog(activity, title, message,
					new ExchangeDialogCallback(this)).show();
			break;
		case -1:
			Toast.makeText(activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_network_error), Toast.LENGTH_SHORT)
					.show();
			break;
		// Server codes 18001 to 18005 map in order to the str_ser16001 to str_ser16005 strings.
		case 18001:
			Toast.makeText(
					activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_ser16001),
					Toast.LENGTH_SHORT).show();
			break;
		case 18002:
			Toast.makeText(
					activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_ser16002),
					Toast.LENGTH_SHORT).show();
			break;
		case 18003:
			Toast.makeText(
					activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_ser16003),
					Toast.LENGTH_SHORT).show();
			break;
		case 18004:
			Toast.makeText(
					activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_ser16004),
					Toast.LENGTH_SHORT).show();
			break;
		case 18005:
			Toast.makeText(
					activity,
					ResourceUtils.getString(activity.getApplicationContext(),
							R.string.str_ser16005),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
