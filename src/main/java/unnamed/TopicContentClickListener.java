/*
 * Opens topic details for the tapped post with sign 0.
 */
package unnamed;

import android.view.View;

class TopicContentClickListener implements View.OnClickListener {
	final TrendingNewsAdapter adapter;
	private final int position;

	TopicContentClickListener(TrendingNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openTarget("话题详情", 0, position);
	}
}
