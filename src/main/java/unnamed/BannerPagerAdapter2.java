/*
 * Supplies one inflated view per banner to a ViewPager. Each page shows the banner image, loaded
 * through Universal Image Loader's shared instance, under its title. A tap goes to a
 * BannerItemClickListener that holds that page's position.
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
import com.zalriro.flypowersmart.beans.NewsBeanNew;
import com.zalriro.flypowersmart.fragment.NewExchange_Information;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {
    final NewExchange_Information exchange;

    /**
     * This empty list is replaced by the constructor argument, which the adapter keeps by
     * reference.
     */
    List<NewsBeanNew.NewsBeanNewData.bannerInfoData> banners = new ArrayList<NewsBeanNew.NewsBeanNewData.bannerInfoData>();

    public BannerPagerAdapter2(NewExchange_Information exchange, List<NewsBeanNew.NewsBeanNewData.bannerInfoData> banners) {
        this.exchange = exchange;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The count comes from the host's icon list while pages index banners, so banners must
        // hold at least as many entries as there are icons.
        return NewExchange_Information.getBannerIcons(exchange).size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the view itself, because instantiateItem returns the inflated view as
        // the key object.
        return arg0 == (arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so pages the pager drops are not kept in
        // the container.
        container.removeView((View) object);
    }

    @Override
    @SuppressLint({"NewApi", "ResourceAsColor"})
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(NewExchange_Information.getHostActivity(exchange), R.layout.news_banner_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.news_banner_item_iv);
        TextView focusText = (TextView) view
                .findViewById(R.id.news_banner_title);
        focusText.setBackgroundResource(R.color.banner_title_bg);
        focusText.setText(banners.get(position).Title);
        ImageLoader.getInstance().displayImage(banners.get(position).Icon,
                imageView);
        // Each page gets a new listener holding its position, so a tap maps to the banner drawn on
        // that page.
        imageView.setOnClickListener(new BannerItemClickListener(this, position));
        container.addView(view);
        return view;
    }
}
