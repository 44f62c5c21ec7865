/*
 * Handles taps in the three-image side grid of a five-photo post by opening the photo viewer on
 * the post's full File list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;

import java.util.ArrayList;

class ExtraImageClickListener implements AdapterView.OnItemClickListener {
    final NewsFeedAdapter owner;

    ExtraImageClickListener(NewsFeedAdapter owner, NewsData data) {
        this.owner = owner;
        this.data = data;
    }
    
    
 

    private final NewsData data;
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The start index is shifted by two, so tapped cell 0 opens viewer index 2.
        owner.openImageViewer(position + 2, (ArrayList<String>) data.File);
    }
}
