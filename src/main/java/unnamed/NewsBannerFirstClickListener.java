/*
 * Opens the first bottom banner in the web page screen. The page is titled with the banner's
 * title, and its URL is the base address plus the stored path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerFirstClickListener implements View.OnClickListener {
    final NewsFragmentNew news;

    public NewsBannerFirstClickListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onClick(View v) {
        // Only the titles list is checked; bottomIds is filled alongside it. A tap before any
        // banner has loaded does nothing.
        if (NewsFragmentNew.getBottomTitles(news).size() > 0) {
            String title = NewsFragmentNew.getBottomTitles(news).get(0);
            String url = "http://appserv.example/" + NewsFragmentNew.getBottomIds(news).get(0);
            Intent intent = new Intent(news.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            news.startActivity(intent);
        }
    }
}
