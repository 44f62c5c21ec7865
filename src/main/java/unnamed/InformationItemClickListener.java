/*
 * Opens the news detail screen for a tapped row in the information list. Taps are skipped while
 * the list is loading or before any titles and URLs exist. It sends the title, the server-prefixed
 * URL, a fixed screen title and the row's share fields to the detail activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.fragment.NewExchange_Information;
import com.zalriro.flypowersmart.views.RefreshListView;

public class InformationItemClickListener implements AdapterView.OnItemClickListener {

    final NewExchange_Information information;
    
    public InformationItemClickListener(NewExchange_Information information) {

        this.information = information;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (RefreshListView.isLoading) return;
        if (NewExchange_Information.getTitleList(information).size() > 0 && NewExchange_Information.getUrlList(information).size() > 0) {
            // position is one row ahead of the data, so row 1 reads entry 0 of the title, URL and
            // news lists.
            String shareTitle = NewExchange_Information.getTitleList(information).get(position - 1);
            String url_newList = "http://appserv.example/" + NewExchange_Information.getUrlList(information).get(position - 1);
            //带标题的WebView
            Intent intent = new Intent(NewExchange_Information.getContext(information), newsShareActivity.class);
            intent.putExtra("title", information.getString(R.string.news_details));
            intent.putExtra("url", url_newList);
            intent.putExtra("sharetitle", shareTitle);
            // Share fields are read from the news list with no further check, so that list needs
            // an entry at the same index as the title list.
            intent.putExtra("sharedescribeS", NewExchange_Information.getNewsList(information).get(position - 1).Describe);
            intent.putExtra("file", NewExchange_Information.getNewsList(information).get(position - 1).NewsIcon);
            intent.putExtra("newsId", NewExchange_Information.getNewsList(information).get(position - 1).ID);
            information.startActivity(intent);
        }
    }
}
