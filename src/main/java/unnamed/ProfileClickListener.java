/*
 * Opens the author's profile for the tapped post.
 */
package unnamed;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
	final TrendingNewsAdapter adapter;
	private final int position;

	ProfileClickListener(TrendingNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openTarget("个人主页", 0, position);
	}
}
