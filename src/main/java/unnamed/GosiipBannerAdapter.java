/*
 * Supplies the banner pages for the gossip screen from three parallel lists held by the fragment:
 * icons, titles and URLs. The page count comes from the icon list, so the title list must hold an
 * entry for every icon index. Each page is inflated fresh, filled with its title and image, and
 * given a click listener bound to its index.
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
import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

public class GosiipBannerAdapter extends PagerAdapter {

    final NewExchange_Gosiip gosiip;

    public GosiipBannerAdapter(NewExchange_Gosiip gosiip) {

        this.gosiip = gosiip;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be cast and
        // removed directly.
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return NewExchange_Gosiip.getBannerIcons(gosiip).size();
    }

    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(NewExchange_Gosiip.getContext(gosiip), R.layout.item_newsbanner_informbir, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_banner_item);
        TextView titleView = (TextView) view.findViewById(R.id.tv_banner_item);
        titleView.setText(NewExchange_Gosiip.getBannerTitles(gosiip).get(position));
        ImageLoader.getInstance().displayImage(NewExchange_Gosiip.getBannerIcons(gosiip).get(position), iconView);
        
        // Each page's listener keeps its own index, later used to pick the title and URL for that
        // page when the image is tapped.
        iconView.setOnClickListener(new GosiipBannerClickListener(this, position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;//判断是否是一个对象
    }
}
