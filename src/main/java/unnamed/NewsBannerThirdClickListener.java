/*
 * Opens the third bottom banner in the web page screen. The page is titled with the banner's
 * title, and its URL is the base address plus the stored path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerThirdClickListener implements View.OnClickListener {
    final NewsFragmentNew news;

    public NewsBannerThirdClickListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onClick(View v) {
        // Only the third title is checked and the list size is not, so at least three banners must
        // be loaded. An empty title makes the tap do nothing.
        if (!"".equals(NewsFragmentNew.getBottomTitles(news).get(2))) {
            String title = NewsFragmentNew.getBottomTitles(news).get(2);
            String url = "http://appserv.example/" + NewsFragmentNew.getBottomIds(news).get(2);
            Intent intent = new Intent(news.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            news.startActivity(intent);
        }
    }
}
