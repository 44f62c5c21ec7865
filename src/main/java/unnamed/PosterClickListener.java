/*
 * Opens a ChoiceDialog for the poster's UserID and the post's ID when a row's menu button is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;

class PosterClickListener implements View.OnClickListener {
    final NewsFeedAdapter owner;

    PosterClickListener(NewsFeedAdapter owner, NewsData data) {
        this.owner = owner;
        this.data = data;
    }
    
    private final NewsData data;

    public void onClick(View v) {
        new ChoiceDialog(owner.context, data.UserID, data.ID).show();
    }
}
