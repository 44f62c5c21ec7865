/*
 * Opens the tapped banner's link in DataWebActivity. The link and title come from the adapter's
 * bannerItems, indexed by the same position-modulo-size used for display.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.DataWebActivity;

class BannerClickListener3 implements View.OnClickListener {
	final BannerAdapter adapter;
	private final int position;

	BannerClickListener3(BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.context,
				DataWebActivity.class);
		// bannerItems must be non-empty, because a size of 0 makes the modulo throw
		// ArithmeticException.
		String url = this.adapter.bannerItems.get(position % this.adapter.bannerItems.size()).Content;
		String title = this.adapter.bannerItems.get(position % this.adapter.bannerItems.size()).Title;
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// The activity starts only when the link is non-null and non-empty; otherwise the tap does
		// nothing.
		if (url != null && !url.contentEquals(""))
			this.adapter.context.startActivity(intent);
	}
}
