/*
 * Opens the photo viewer on a post's File list when the single large image of a feed row is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final NewsFeedAdapter owner;

    ImageClickListener(NewsFeedAdapter owner, int position, NewsData data) {
        this.owner = owner;
        this.position = position;
        this.data = data;
    }
    
    
    

    private final int position;
	private final NewsData data;
    
    public void onClick(View view) {
        // The stored row position is passed as the viewer's start index.
        owner.openImageViewer(position, (ArrayList<String>) data.File);
    }
}
