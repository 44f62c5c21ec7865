/*
 * Opens a tapped row of the bottom news list in the web page screen. The page is titled with the
 * row's stored title, and its URL is the base address plus the stored path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;
import com.zalriro.flypowersmart.views.RefreshListView;

public class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragmentNew news;

    public NewsListItemClickListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps are ignored while RefreshListView's static isRefreshing flag is set; every list of
        // that class shares this flag.
        if (!RefreshListView.isRefreshing) {
            // Row positions run one ahead of the stored lists, so row 1 opens item 0. A position
            // of 0 would index -1 and throw.
            String title = NewsFragmentNew.getBottomItems(news).get(position - 1);
            String url = "http://appserv.example/" + NewsFragmentNew.getBottomLinks(news).get(position - 1);

            Intent intent = new Intent(NewsFragmentNew.getHostActivity(news), WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            news.startActivity(intent);
        }
    }
}
