/*
 * Splash pager that shows one page per drawable resource id. Each page inflates page_splash and
 * uses the id as the background of its fl_splash frame. The page count follows the images array,
 * and each page view is added to and removed from the container directly, serving as its own page
 * key.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.flypowersmart.R;

public class MySplashAdapter extends PagerAdapter {
    private Context context;
    /**
     * Drawable resource ids, one per page in array order.
     */
    private int[] images;


    public MySplashAdapter(Context context, int[] images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = null;
        // Positions 0 to 5 run identical code; any higher position falls to default and leaves
        // view null.
        switch (position) {
            case 0:
                view = View.inflate(context, R.layout.page_splash, null);
                view.findViewById(R.id.fl_splash).setBackgroundResource(images[position]);
                break;
            case 1:
                view = View.inflate(context, R.layout.page_splash, null);
                view.findViewById(R.id.fl_splash).setBackgroundResource(images[position]);
                break;
            case 2:
                view = View.inflate(context, R.layout.page_splash, null);
                view.findViewById(R.id.fl_splash).setBackgroundResource(images[position]);
                break;
            case 3:
                view = View.inflate(context, R.layout.page_splash, null);
                view.findViewById(R.id.fl_splash).setBackgroundResource(images[position]);
                break;
            case 4:
                view = View.inflate(context, R.layout.page_splash, null);
                view.findViewById(R.id.fl_splash).setBackgroundResource(images[position]);
                break;
            case 5:
                view = View.inflate(context, R.layout.page_splash, null);
                view.findViewById(R.id.fl_splash).setBackgroundResource(images[position]);
                break;

            default:
                break;
        }
        // The container must be a ViewPager, or the cast throws.
        ViewPager vp = (ViewPager) container;
        vp.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned, since that view is the page key.
        container.removeView((View) object);
    }


}
