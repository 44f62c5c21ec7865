/*
 * Click handler that asks the owning TrainingPageAdapter to animate out the view captured at
 * construction, not the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.adapter.TrainingPageAdapter;

public class ViewClickListener implements View.OnClickListener {
	private final View anchor;
	final TrainingPageAdapter owner;

	public ViewClickListener(TrainingPageAdapter adapter, View view) {
		owner = adapter;
		anchor = view;
	}

	@Override
	public void onClick(View view) {
		owner.animateOutView(anchor);
	}
}
