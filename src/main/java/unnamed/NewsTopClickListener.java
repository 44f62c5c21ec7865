package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

public class NewsTopClickListener implements View.OnClickListener {
    final NewsFragmentNew news;

    public NewsTopClickListener(NewsFragmentNew nfn) {
        this.news = nfn;
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when top titles and top summaries exist. It then opens top title 0, with top summary 0
        // appended to the base.
        if (NewsFragmentNew.getTopTitles(news).size() > 0 && NewsFragmentNew.getTopSummaries(news).size() > 0) {
            String title = NewsFragmentNew.getTopTitles(news).get(0);
            String url = "http://appserv.example/" + NewsFragmentNew.getTopSummaries(news).get(0);
            Intent intent = new Intent(news.getActivity(), WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            news.startActivity(intent);
        }
    }
}
