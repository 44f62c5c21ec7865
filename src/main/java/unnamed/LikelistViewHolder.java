/*
 * Caches the avatar, name and time views of one like-list row. LikelistAdapter stores it as the
 * row tag and reuses it for recycled rows.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.flypowersmart.activity.LikelistActivity;
import com.zalriro.flypowersmart.views.CircleImageView;

public class LikelistViewHolder{
	public CircleImageView avatar;
	public TextView nameText;
	public TextView timeText;
	
	final LikelistActivity likelistActivity;
	
	LikelistViewHolder(LikelistActivity likelistActivity){
		this.likelistActivity = likelistActivity;
	}
}
