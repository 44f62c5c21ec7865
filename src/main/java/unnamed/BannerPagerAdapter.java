/*
 * Supplies the pages of the banner ViewPager: the icon list sets the page count, and each page is
 * inflated fresh with the title and icon at its position, plus a BannerClickListener bound to that
 * position.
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
import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;

/**
 * banner adapter
 */
public class BannerPagerAdapter extends PagerAdapter{
    final StarListActivity activity;

    public BannerPagerAdapter(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself as the key object, so that object can be
        // removed from the container directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Titles are read by the same index, so the title list must be at least as long as the
        // icon list.
        return StarListActivity.getBannerIcons(activity).size();
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View convertView = View.inflate(StarListActivity.getActivityContext(activity),R.layout.item_star_banner,null);
        ImageView img = (ImageView)convertView.findViewById(R.id.ivUserPhoto);
        TextView newsTitle = (TextView)convertView.findViewById(R.id.news_title);
        newsTitle.setText(StarListActivity.getBannerTitles(activity).get(position));
        // Image loading is handed to the Universal Image Loader singleton, which fills the view
        // asynchronously.
        ImageLoader.getInstance().displayImage(StarListActivity.getBannerIcons(activity).get(position),img);
        img.setOnClickListener(new BannerClickListener(this,position));
        container.addView(convertView);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
