/*
 * Shows a network-error toast for a message whose what is -1. Every other code goes to the base
 * Handler and is otherwise ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;

public class HistoryErrorHandler extends Handler {
	final CheckHistoryActivityNew activity;

	public HistoryErrorHandler(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
		    ToastUtils.show(CheckHistoryActivityNew.getApp(activity), R.string.error_network, Toast.LENGTH_SHORT);
		    break;
		}
	}
}
