/*
 * Action callback that leaves the exchange screen through its static exitActivity helper when the
 * action fires.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.SecondExchangeActivity;

public class SecondExchangeFinishCallback implements ActionCallback {

	final SecondExchangeActivity activity;

	public SecondExchangeFinishCallback(SecondExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		SecondExchangeActivity.exitActivity(activity);
	}
}
