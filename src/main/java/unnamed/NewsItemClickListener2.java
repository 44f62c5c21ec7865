/*
 * Opens the news share screen for a tapped row of the news list. Taps are ignored while
 * RefreshListView.isRefreshing is set or while the title or URL list is empty. The row position
 * minus one indexes the activity's title, URL and news lists alike, so position 1 reads index 0,
 * and the three lists must line up index for index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.NewsListActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.views.RefreshListView;

public class NewsItemClickListener2 implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!RefreshListView.isRefreshing) {
			if (NewsListActivity.getNewsTitles(this.activity).size() > 0 && NewsListActivity.getNewsUrls(this.activity).size() > 0) {
				String str_title = NewsListActivity.getNewsTitles(this.activity).get(position - 1);

				// The item's Url is appended to a fixed site prefix to form the page address.
				String strurl = "http://news.example/" + NewsListActivity.getNewsUrls(this.activity).get(position - 1);
				Intent intent = new Intent(NewsListActivity.getActivityContext(this.activity), newsShareActivity.class);
				intent.putExtra("title", activity.getString(R.string.news));
				intent.putExtra("url", strurl);
				intent.putExtra("sharetitle", str_title);
				intent.putExtra("sharedescribeS", NewsListActivity.getNewsList(this.activity).get(position - 1).Describe);
				intent.putExtra("file", NewsListActivity.getNewsList(this.activity).get(position - 1).NewsIcon);
				intent.putExtra("newsId", NewsListActivity.getNewsList(this.activity).get(position - 1).ID);
				activity.startActivity(intent);
			}
		}

	}

	public NewsItemClickListener2(NewsListActivity activity) {
		this.activity = activity;
	}

	final NewsListActivity activity;
}
