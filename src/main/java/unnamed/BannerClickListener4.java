/*
 * Opens the news share screen for one banner when its image is tapped. BannerPagerAdapter3 creates
 * one listener per page with that page's index. onClick reads the banner's title and URL from the
 * adapter's list. When the activity's news bean is set, it also adds the description, icon and ID,
 * taken from the activity's own banner list at the same index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;

class BannerClickListener4 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (this.adapter.banners.size() > 0) {
			String str_title = this.adapter.banners
					.get(this.position).Title;
			// The banner's Url is appended to a fixed site prefix to form the address passed to
			// the share screen.
			String strurl = "http://news.example/"
					+ this.adapter.banners
							.get(this.position).Url;
			Intent intent = new Intent(
					this.adapter.activity.getApplicationContext(),
					newsShareActivity.class);
			intent.putExtra("url", strurl);
			intent.putExtra("title",
					this.adapter.activity.getString(R.string.news));
			intent.putExtra("sharetitle", str_title);
			if (NewsListActivity.getNewsBean(this.adapter.activity) != null) {
				intent.putExtra("sharedescribeS",
						this.adapter.activity.banners.get(this.position).Describe);
				intent.putExtra("file",
						this.adapter.activity.banners.get(this.position).Icon);
				intent.putExtra("newsId",
						this.adapter.activity.banners.get(this.position).ID);
			}
			this.adapter.activity.startActivity(intent);
		}
	}

	BannerClickListener4(BannerPagerAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final BannerPagerAdapter3 adapter;
	private final int position;
}
