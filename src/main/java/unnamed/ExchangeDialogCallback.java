/*
 * Confirm handler for the dialog shown after a successful first exchange. It flags the activity to
 * open the record on back, hides the content layout, shows the fail-load view with a visible retry
 * text asking the user to complete their info, and changes the title to the exchange-success
 * string.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

class ExchangeDialogCallback implements DialogCallback {
	final FirstExchangeResultHandler owner;

	ExchangeDialogCallback(FirstExchangeResultHandler handler) {
		owner = handler;
	}

	@Override
	public void onConfirm() {
		FirstExchangeActivity.setOpenRecordOnBack(owner.activity, true);
		FirstExchangeActivity.getContentLayout(owner.activity).setVisibility(
				View.GONE);
		FirstExchangeActivity.getFailLoadView(owner.activity).setVisible(true);
		FirstExchangeActivity.getRetryText(owner.activity).setVisibility(
				View.VISIBLE);
		FirstExchangeActivity.getRetryText(owner.activity).setText(
				owner.activity.getString(R.string.str_complete_info));
		FirstExchangeActivity.getTitleText(owner.activity).setText(
				owner.activity.getResources().getString(
						R.string.str_gift_exchange_success));
	}
}
