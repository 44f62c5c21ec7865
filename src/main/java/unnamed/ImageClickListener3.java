/*
 * On a picture tap, asks the adapter to fetch that post's photo set and records the position under
 * "currentItem".
 */
package unnamed;

import android.view.View;

class ImageClickListener3 implements View.OnClickListener {
	final TrendingNewsAdapter adapter;
	private final int position;

	ImageClickListener3(TrendingNewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.loadPhotos(position);
		PreferenceUtils.saveInt(adapter.context, "currentItem", position);
	}
}
