/*
 * Handles taps in a feed row's main photo grid by opening the photo viewer on the post's File list
 * at the tapped grid position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;

import java.util.ArrayList;

class ImageGridClickListener implements AdapterView.OnItemClickListener {
    final NewsFeedAdapter owner;

    ImageGridClickListener(NewsFeedAdapter owner, NewsData data) {
        this.owner = owner;
        this.data = data;
    }
    
    
    

    private final NewsData data;
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openImageViewer(position, (ArrayList<String>) data.File);
    }
}
