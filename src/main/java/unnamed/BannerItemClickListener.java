/*
 * Opens the share-capable news page for a tapped banner. The banner's title and relative URL come
 * from the adapter's list, and the extra share details come from the host fragment's banner list
 * at the same position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.fragment.NewExchange_Information;

class BannerItemClickListener implements View.OnClickListener {

    private final int position;
    final BannerPagerAdapter2 adapter;

    BannerItemClickListener(BannerPagerAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The stored position means something only while the adapter holds banners; with none, a
        // tap does nothing.
        if (adapter.banners.size() > 0) {
            String title = adapter.banners.get(position).Title;
            String url = "http://appserv.example/" + adapter.banners.get(position).Url;
            Intent intent = new Intent(adapter.exchange.getActivity(), newsShareActivity.class);
            intent.putExtra("url", url);
            // The page title is a fixed string resource, and the banner's own title goes in as the
            // share title instead.
            intent.putExtra("title", adapter.exchange.getString(R.string.new_exchange_info));
            //讲share传入
            intent.putExtra("sharetitle", title);
            // Description, icon and id are read from the host's bannerInfoList, not the adapter's
            // list. They are sent only once the host holds parsed news data.
            if (NewExchange_Information.getNewsBean(adapter.exchange) != null) {
                intent.putExtra("sharedescribeS", adapter.exchange.bannerInfoList.get(position).Describe);
                intent.putExtra("file", adapter.exchange.bannerInfoList.get(position).Icon);
                intent.putExtra("newsId", adapter.exchange.bannerInfoList.get(position).ID);
            }

            adapter.exchange.startActivity(intent);
        }
    }
}
