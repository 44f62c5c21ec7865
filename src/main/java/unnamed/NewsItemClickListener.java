/*
 * Opens newsShareActivity for a tapped news row, taking the title and path from the activity's
 * news lists and, once a news bean is loaded, the share details from the news items list.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.newactivity.StarListActivity;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.views.RefreshListView;

/**
 * listview listener
 */
public class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final StarListActivity activity;

    public NewsItemClickListener(StarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored while RefreshListView reports a refresh, or before both the title
            // list and the url list have entries.
            if( !RefreshListView.isRefreshing && StarListActivity.getNewsTitles(activity).size() > 0 && StarListActivity.getNewsUrls(activity).size() > 0 ) {
                // Positions are shifted down by one because row 0 is not a news item, so tapping
                // position 3 reads index 2 of lists appended in response order.
                String shareTitleS = StarListActivity.getNewsTitles(activity).get(position-1);
                String Url = "http://appserv.example/" + StarListActivity.getNewsUrls(activity).get(position-1);
                Intent intent = new Intent(StarListActivity.getActivityContext(activity), newsShareActivity.class);
                intent.putExtra("title", activity.getString(R.string.news_banner_title));
                intent.putExtra("url", Url);
                intent.putExtra("sharetitle", shareTitleS);
                // The description, icon and id come from the news items list at the same shifted
                // index.
                if( StarListActivity.getNewsBean(activity) != null ) {
                    intent.putExtra("sharedescribeS", StarListActivity.getNewsItems(activity).get(position-1).Describe);
                    intent.putExtra("file", StarListActivity.getNewsItems(activity).get(position-1).NewsIcon);
                    intent.putExtra("newsId", StarListActivity.getNewsItems(activity).get(position-1).ID);
                }
                activity.startActivity(intent);

            }

    }
}
