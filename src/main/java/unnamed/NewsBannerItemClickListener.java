package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.WebActivity;
import com.zalriro.flypowersmart.fragment.NewsFragmentNew;

/**
 * Opens the bottom tab's banner entry at the position fixed at construction (pages 4 to 6) in a
 * web screen, like the first three bottom banners.
 */
public class NewsBannerItemClickListener implements View.OnClickListener {
	final NewsFragmentNew news;
	private final int position;

	public NewsBannerItemClickListener(NewsFragmentNew news, int position) {
		this.news = news;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (NewsFragmentNew.getBottomTitles(news).size() > position) {
			String title = NewsFragmentNew.getBottomTitles(news).get(position);
			String url = "http://appserv.example/" + NewsFragmentNew.getBottomIds(news).get(position);
			Intent intent = new Intent(news.getActivity(), WebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			news.startActivity(intent);
		}
	}
}
