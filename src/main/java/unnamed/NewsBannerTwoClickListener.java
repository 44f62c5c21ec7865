/*
 * Opens the third banner entry, index 2 of the news fragment's top lists, in WebActivity. The
 * title comes from the top titles list, and the URL is a fixed host prefix joined to the matching
 * top summaries entry.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerTwoClickListener implements View.OnClickListener {
  final NewsFragmentNew newsFragment;

  public NewsBannerTwoClickListener(NewsFragmentNew newsFragment) {
    this.newsFragment = newsFragment;
  }

  @Override
  public void onClick(View v) {
    // Does nothing unless the top title list has more than two entries.
    if (NewsFragmentNew.getTopTitles(newsFragment).size() > 2) {
      String title = NewsFragmentNew.getTopTitles(newsFragment).get(2);
      String linkUrl = "http://appserv.example/"
              + NewsFragmentNew.getTopSummaries(newsFragment).get(2);
      Intent webIntent = new Intent(newsFragment.getActivity(), WebActivity.class);
      webIntent.putExtra("url", linkUrl);
      webIntent.putExtra("title", title);
      newsFragment.startActivity(webIntent);
    }
  }
}
