/*
 * Opens topic details for the tapped post with sign 1.
 */
package unnamed;

import android.view.View;

class TopicClickListener implements View.OnClickListener {
	final TrendingNewsAdapter adapter;
	private final int position;

	TopicClickListener(TrendingNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openTarget("话题详情", 1, position);
	}
}
