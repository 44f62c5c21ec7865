/*
 * Caches the views of one list_item_post row, so PostAdapter.getView looks them up once per
 * inflate and reuses them through the row's tag. imageGrid is typed as GridView but holds the
 * NoScrollGridView found for g_post_image.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.zalriro.flypowersmart.views.RippleView;

class PostViewHolder {
	CircleImageView avatar;
	public TextView nameText;
	public TextView timeText;
	public TextView locationText;
	public TextView contentText;
	public TextView responseCount;
	public TextView likeCount;
	public TextView shareCount;
	public TextView brandText;
	ImageView singleImage;
	ImageView shareButton;
	public GridView imageGrid;
	public NoScrollGridView smallImageGrid;
	public View itemView;
	public RippleView likeRipple;
}
