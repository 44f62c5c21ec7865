/*
 * Opens newsShareActivity for the tapped banner page. The title and path come from the activity's
 * banner lists at the position fixed when the adapter created this listener, and the share details
 * come from bannerList at that same position once a news bean is loaded.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;

/**
 * viewpager click listener
 */
class BannerClickListener implements View.OnClickListener {
    private final int position;
    final BannerPagerAdapter adapter;
    BannerClickListener(BannerPagerAdapter adapter,int position) {
        this.adapter = adapter;
        this.position =position;
    }

    @Override
    public void onClick(View v) {
        // No page opens until banner titles exist, and the titles, urls and bannerList must share
        // their indexes with the pager position.
        if( StarListActivity.getBannerTitles(adapter.activity).size() > 0 ) {
            String titleS = StarListActivity.getBannerTitles(adapter.activity).get(position);
            String Url = "http://appserv.example/" + StarListActivity.getBannerUrls(adapter.activity).get(position);
            Intent intent = new Intent(adapter.activity.getApplicationContext(), newsShareActivity.class);
            intent.putExtra("url", Url);
            intent.putExtra("title", adapter.activity.getString(R.string.news_banner_title));
            intent.putExtra("sharetitle", titleS);
            // The share description, icon and news id are attached only once the news response has
            // been parsed.
            if( StarListActivity.getNewsBean(adapter.activity) != null ) {
                intent.putExtra("sharedescribeS", adapter.activity.bannerList.get(position).Describe);
                intent.putExtra("file", adapter.activity.bannerList.get(position).Icon);
                intent.putExtra("newsId", adapter.activity.bannerList.get(position).ID);
            }
            adapter.activity.startActivity(intent);
        }
    }
}
