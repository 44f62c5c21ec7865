/*
 * Item-click handler for PostActivity's photo grid. The cell whose position equals the image count
 * opens the photo chooser, and any other cell opens ImageZoomActivity at that photo.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.ImageZoomActivity;
import com.zalriro.flypowersmart.activity.PostActivity;

import java.io.Serializable;

public class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final PostActivity activity;
 
    public PhotoGridItemClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Example: with 3 photos, cells 0 to 2 are photos and only position 3 goes to the chooser.
        if (i == PostActivity.imageCountOf(activity)) {
            
        	// 选择照片
        	PostActivity.getApp(activity).imageList.clear();
			// Before the chooser opens, the app-wide list is refilled with the elements of this
			// activity's photo list and the selection is cleared, so the chooser starts from the
			// photos already picked.
			PostActivity.getApp(activity).imageList.addAll(activity.imageList);
			PostActivity.getApp(activity).selectedImage = null;
			
			PostActivity.openChooserFor(activity);
			
        } else {
            // --- 查阅照片
        	Intent intent = new Intent(activity, ImageZoomActivity.class);
            // The cast requires the runtime type of activity.imageList to implement Serializable,
            // or it throws here.
            intent.putExtra("image_list", (Serializable) activity.imageList);
            intent.putExtra("current_img_position", i);
            activity.startActivity(intent);
            
            // Only the app-wide list is cleared after the viewer starts; the activity's own list
            // stays as it was.
            PostActivity.getApp(activity).imageList.clear();
            PostActivity.getApp(activity).selectedImage = null;
            
        }
    }
}
