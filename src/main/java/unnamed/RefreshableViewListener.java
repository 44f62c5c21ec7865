/*
 * Callback that receives the refreshable view when a refresh is triggered.
 */
package unnamed;

import com.zalriro.flypowersmart.views.RefreshableView;

public interface RefreshableViewListener {
	void onRefresh(RefreshableView view);
}
