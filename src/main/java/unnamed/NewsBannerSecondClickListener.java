/*
 * Opens the second bottom banner in the web page screen. The page is titled with the banner's
 * title, and its URL is the base address plus the stored path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerSecondClickListener implements View.OnClickListener {
    final NewsFragmentNew news;

    public NewsBannerSecondClickListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onClick(View v) {
        // Only the second title is checked and the list size is not, so at least two banners must
        // be loaded. An empty title makes the tap do nothing.
        if (!"".equals(NewsFragmentNew.getBottomTitles(news).get(1))) {
            String title = NewsFragmentNew.getBottomTitles(news).get(1);

            String url = "http://appserv.example/" + NewsFragmentNew.getBottomIds(news).get(1);

            Intent intent = new Intent(news.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            news.startActivity(intent);
        }
    }
}
