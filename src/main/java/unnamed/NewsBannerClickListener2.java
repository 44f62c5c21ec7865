/*
 * Opens a top banner entry of NewsFragmentNew in WebActivity on a tap: the position given at
 * construction picks the title, and the summary at that position is appended to the server address
 * as the page url.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsBannerClickListener2 implements View.OnClickListener {
  final NewsFragmentNew newsFragment;
  private final int position;

  public NewsBannerClickListener2(NewsFragmentNew newsFragment, int position) {
    this.newsFragment = newsFragment;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // An empty title marks no entry, so the tap is ignored; position must lie within both lists.
    if ("".equals(NewsFragmentNew.getTopTitles(newsFragment).get(position))) {
      return;
    }
    String title = NewsFragmentNew.getTopTitles(newsFragment).get(position);
    String linkUrl = "http://appserv.example/" + NewsFragmentNew.getTopSummaries(newsFragment).get(position);
    Intent webIntent = new Intent(newsFragment.getActivity(), WebActivity.class);
    webIntent.putExtra("url", linkUrl);
    webIntent.putExtra("title", title);
    newsFragment.startActivity(webIntent);
  }
}
