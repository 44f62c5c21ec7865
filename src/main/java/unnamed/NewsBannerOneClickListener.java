/*
 * Opens the second banner entry, index 1 of the news fragment's top lists, in WebActivity. It
 * passes that entry's title and a URL made from a fixed host prefix plus the string stored at the
 * same index of the top summaries list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerOneClickListener implements View.OnClickListener {
  final NewsFragmentNew newsFragment;

  public NewsBannerOneClickListener(NewsFragmentNew newsFragment) {
    this.newsFragment = newsFragment;
  }

  @Override
  public void onClick(View v) {
    // Does nothing unless the top title list has more than one entry.
    if (NewsFragmentNew.getTopTitles(newsFragment).size() > 1) {
      String title = NewsFragmentNew.getTopTitles(newsFragment).get(1);
      String linkUrl = "http://appserv.example/"
              + NewsFragmentNew.getTopSummaries(newsFragment).get(1);
      Intent webIntent = new Intent(newsFragment.getActivity(), WebActivity.class);
      webIntent.putExtra("url", linkUrl);
      webIntent.putExtra("title", title);
      newsFragment.startActivity(webIntent);
    }
  }
}
