/*
 * Starts newsShareActivity for the tapped banner. It reads the banner list and context through
 * ViewPagerAdapter0608's static accessors. It passes the banner's title, description, icon and ID,
 * and a link built by appending the banner's URL path to a fixed host.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.adapter.ViewPagerAdapter0608;
import com.zalriro.flypowersmart.beans.NewsList0608;

public class NewsShareClickListener implements View.OnClickListener {
	final ViewPagerAdapter0608 adapter;
	private final int position;

	public NewsShareClickListener(ViewPagerAdapter0608 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		String title = ((NewsList0608.ErrDescBean.BannerInfoBean) ViewPagerAdapter0608
				.getBannerList(this.adapter).get(position)).getTitle();
		String url = "http://appserv.example/"
				+ ((NewsList0608.ErrDescBean.BannerInfoBean) ViewPagerAdapter0608
						.getBannerList(this.adapter).get(position)).getUrl();
		Intent intent = new Intent(
				ViewPagerAdapter0608.getContext(this.adapter),
				newsShareActivity.class);
		intent.putExtra("url", url);
		// The screen title is a fixed string resource. The banner's own title goes separately
		// under "sharetitle".
		intent.putExtra("title", ViewPagerAdapter0608.getContext(this.adapter)
				.getString(R.string.app_kid_tv_share));
		intent.putExtra("sharetitle", title);
		intent.putExtra("sharedescribeS",
				((NewsList0608.ErrDescBean.BannerInfoBean) ViewPagerAdapter0608
						.getBannerList(this.adapter).get(position))
						.getDescribe());
		intent.putExtra(
				"file" ,((NewsList0608.ErrDescBean.BannerInfoBean) ViewPagerAdapter0608
						.getBannerList(this.adapter).get(position))
						.getIcon());
		intent.putExtra(
				"newsId" ,((NewsList0608.ErrDescBean.BannerInfoBean) ViewPagerAdapter0608
						.getBannerList(this.adapter).get(position))
						.getID());
		ViewPagerAdapter0608.getContext(this.adapter).startActivity(intent);
	}
}
