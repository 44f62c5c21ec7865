/*
 * Caches the five child views of one inform row. InformAdapter fills it when inflating and keeps
 * it as the row tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.InformActivity;
import com.zalriro.flypowersmart.views.CircleImageView;

public class InformViewHolder{
	public CircleImageView avatar;
	public ImageView postImage;
	public TextView nameText;
	public TextView contentText;
	public TextView timeText;
	
	final InformActivity informActivity;
	
	InformViewHolder(InformActivity informActivity) {
		this.informActivity = informActivity;
	}
}
