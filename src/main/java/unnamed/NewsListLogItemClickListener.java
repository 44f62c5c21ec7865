/*
 * Opens a tapped row of the top news list in the web page screen, titled with the row's stored
 * title and addressed by the base address plus the stored path. It logs both values first.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;
import com.zalriro.flypowersmart.views.RefreshListView;

public class NewsListLogItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragmentNew news;

    public NewsListLogItemClickListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!RefreshListView.isRefreshing) {
            // Row positions run one ahead of the stored lists, so row 1 opens item 0. Taps are
            // skipped while RefreshListView's shared static flag shows a refresh.
            String title = NewsFragmentNew.getTopItems(news).get(position - 1);
            // Logs the title and the built URL at debug level before the page is opened.
            Log.d("===================", "lv_newslist1Lis=====" + title);
            String url = "http://appserv.example/" + NewsFragmentNew.getTopLinks(news).get(position - 1);
            Log.d("===================", "lv_newslist1Lis=====" + url);
            Intent intent = new Intent(NewsFragmentNew.getHostActivity(news), WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            news.startActivity(intent);
        }
    }
}
