/*
 * Click listener that forwards every back-button click to the activity's onBackClick, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.CreditActivity;

/**
 * 返回按钮单击监听器
 *
 */
public class CreditBackClickListener implements View.OnClickListener {

	final CreditActivity activity;

	public CreditBackClickListener(CreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackClick();
	}
}
