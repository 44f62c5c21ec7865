/*
 * Callback that TrainDetailVideoAdapter invokes with the tapped row view and that row's adapter
 * position.
 */
package unnamed;

import android.view.View;

public interface OnVideoItemClickListener {
	void onItemClick(View view, int position);
}
