/*
 * Feeds an endless, looping banner list. getCount reports Integer.MAX_VALUE, and each position
 * maps onto the real list by modulo, so a list can keep scrolling forward. getView binds an image
 * and title from banners. It attaches a BannerClickListener3 that reads the matching entry of
 * bannerItems and opens it in DataWebActivity.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.PrizesBean;

import java.util.List;

public class BannerAdapter extends BaseAdapter {

	Context context;
	/**
	 * Source of the image and title shown in each row.
	 */
	private List<PrizesBean.errDesc.Banner> banners;
	/**
	 * Source of the link and title used on click. BannerClickListener3 indexes it with the same
	 * modulo as banners.
	 */
	List<PrizesBean.errDesc.Banner> bannerItems;
	private BannerViewHolder holder;

	public BannerAdapter(Context context,
			List<PrizesBean.errDesc.Banner> banners,
			List<PrizesBean.errDesc.Banner> bannerItems) {
		this.context = context;
		this.banners = banners;
		this.bannerItems = bannerItems;
	}

	@Override
	public int getCount() {
		// 返回极大值, 配合 i % banners.size() 实现循环滑动
		return Integer.MAX_VALUE;
	}

	/**
	 * Returns the raw position rather than a banner, since positions run far past the list size.
	 */
	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_banner_layout,
					null);
			// The holder is kept in a field and replaced on every bind, so it only ever points at
			// the row most recently bound.
			holder = new BannerViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_banner_item);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_banner_title);
			convertView.setTag(holder);
		} else {
			holder = (BannerViewHolder) convertView.getTag();
		}
		// With a null or empty banner list the row is returned unbound, and a recycled row keeps
		// whatever it last showed.
		if (banners != null && banners.size() > 0) {
			// The modulo folds the huge position onto the list. With 3 banners, position 7 gives 7
			// % 3 = 1, the second banner.
			ImageLoader.getInstance().displayImage(banners.get(i % banners.size()).Icon,
					holder.image);
			// A new listener is attached on every bind, so a recycled row always opens the banner
			// for its current position.
			holder.image.setOnClickListener(new BannerClickListener3(this, i));
			holder.title.setText(banners.get(i % banners.size()).Title);
		}
		return convertView;
	}

}
