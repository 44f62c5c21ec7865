/*
 * Opens the news detail screen for one tapped banner page. It reads the title and relative URL at
 * its stored index from the fragment's banner lists, prefixes the server address, and passes them
 * with a fixed screen title. Share fields come from the fragment's bannerInfo and are added only
 * once the news bean has been loaded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;

class GosiipBannerClickListener implements View.OnClickListener {
    final GosiipBannerAdapter adapter;

    private final int position;

    GosiipBannerClickListener(GosiipBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
//                    点击后进入新的页面
        if (NewExchange_Gosiip.getBannerTitles(adapter.gosiip).size() > 0) {
            String shareTitle = NewExchange_Gosiip.getBannerTitles(adapter.gosiip).get(position);
            String url_newList = "http://appserv.example/" + NewExchange_Gosiip.getBannerUrls(adapter.gosiip).get(position);
            //带标题的WebView
            Intent intent = new Intent(adapter.gosiip.getActivity(), newsShareActivity.class);
            intent.putExtra("url", url_newList);
            intent.putExtra("title", adapter.gosiip.getString(R.string.news_details));
            intent.putExtra("sharetitle", shareTitle);
            // The share extras index bannerInfo with the same position as the title list, so both
            // lists must stay in step.
            if (NewExchange_Gosiip.getNewsBean(adapter.gosiip) != null) {
                intent.putExtra("sharedescribeS", adapter.gosiip.bannerInfo.get(position).Describe);
                intent.putExtra("file", adapter.gosiip.bannerInfo.get(position).Icon);
                intent.putExtra("newsId", adapter.gosiip.bannerInfo.get(position).ID);
            }
            adapter.gosiip.startActivity(intent);
        }
    }
}
