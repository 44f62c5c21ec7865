/*
 * Supplies the pages of NewsListActivity's banner pager. Each page is an inflated banner layout
 * that shows a banner's title and image, and a tap on the image goes to BannerClickListener4. The
 * page count comes from the activity's banner icon list, while page content is read from this
 * adapter's own list by the same position, so both lists need the same entries in the same order.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;
import com.zalriro.flypowersmart.beans.NewsBeanNew.NewsBeanNewData.bannerInfoData;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter3 extends PagerAdapter {
	List<bannerInfoData> banners = new ArrayList<bannerInfoData>();

	public BannerPagerAdapter3(NewsListActivity activity, List banners) {
		this.activity = activity;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		return NewsListActivity.getBannerNewsList(this.activity).size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the page object, so an identity check is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		View view = View.inflate(NewsListActivity.getActivityContext(this.activity),
				R.layout.banner_layout, null);
		ImageView mImageView = (ImageView) view
				.findViewById(R.id.iv_test_image);
		TextView tv_black = (TextView) view.findViewById(R.id.tv_black);
		tv_black.setText(banners.get(position).Title);
		ImageLoader.getInstance().displayImage(banners.get(position).Icon, mImageView);
		// The position is captured when the page is built, so each listener keeps opening its own
		// banner.
		mImageView.setOnClickListener(new BannerClickListener4(this, position));
		container.addView(view);
		return view;
	}

	final NewsListActivity activity;
}
