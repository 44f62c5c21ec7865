/*
 * Action callback that, when fired, hands the held activity to the activity's static exchangePrize
 * helper.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

public class ExchangeCancelListener implements ActionCallback {

	final FirstExchangeActivity activity;

	public ExchangeCancelListener(FirstExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		FirstExchangeActivity.exchangePrize(activity);
	}
}
