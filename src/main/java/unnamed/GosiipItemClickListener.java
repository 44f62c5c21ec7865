/*
 * Opens the news detail screen for a tapped row in the gossip list. Taps are ignored while the
 * list is loading or before titles and URLs have arrived. The row's title and its relative URL,
 * prefixed with the server address, go to the screen together with share fields from the news list
 * when the news bean exists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;
import com.zalriro.flypowersmart.fragment.NewExchange_Gosiip;
import com.zalriro.flypowersmart.views.RefreshListView;

public class GosiipItemClickListener implements AdapterView.OnItemClickListener {

    final NewExchange_Gosiip gosiip;

    public GosiipItemClickListener(NewExchange_Gosiip gosiip) {

        this.gosiip = gosiip;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //不在加载时
        if (RefreshListView.isLoading) return;
//        传title、Url和content
        if (NewExchange_Gosiip.getTitleList(gosiip).size() > 0 && NewExchange_Gosiip.getUrlList(gosiip).size() > 0) {
            // position counts one row ahead of the data, so row 1 reads entry 0; the title, URL
            // and news lists are filled together by the news callback and share that indexing.
            String shareTitle = NewExchange_Gosiip.getTitleList(gosiip).get(position - 1);
            String url_newList = "http://appserv.example/" + NewExchange_Gosiip.getUrlList(gosiip).get(position - 1);
            //带标题的WebView
            Intent intent = new Intent(NewExchange_Gosiip.getContext(gosiip), newsShareActivity.class);
            intent.putExtra("title", gosiip.getString(R.string.news_details));
            intent.putExtra("url", url_newList);
            intent.putExtra("sharetitle", shareTitle);
            if (NewExchange_Gosiip.getNewsBean(gosiip) != null) {
                intent.putExtra("sharedescribeS", NewExchange_Gosiip.getNewsList(gosiip).get(position - 1).Describe);
                intent.putExtra("file", NewExchange_Gosiip.getNewsList(gosiip).get(position - 1).NewsIcon);
                intent.putExtra("newsId", NewExchange_Gosiip.getNewsList(gosiip).get(position - 1).ID);
            }
            gosiip.startActivity(intent);
        }

    }
}
