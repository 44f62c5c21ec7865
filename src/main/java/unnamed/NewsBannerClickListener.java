/*
 * Opens the bottom banner at a fixed position in the web page screen. The page is titled with the
 * banner's title, and its URL is the base address plus the stored path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerClickListener implements View.OnClickListener {
    final NewsFragmentNew news;

    private final int position;

    public NewsBannerClickListener(NewsFragmentNew nfn, int position) {
        this.news = nfn;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // NewsResponseCallback fills the titles and bottomIds, which hold each banner's Url, in
        // the same order, so one position selects both.
        if (NewsFragmentNew.getBottomTitles(news).get(position) != "") {
            String title = NewsFragmentNew.getBottomTitles(news).get(position);
            String url = "http://appserv.example/" + NewsFragmentNew.getBottomIds(news).get(position);

            Intent intent = new Intent(news.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            news.startActivity(intent);
        }
    }
}
