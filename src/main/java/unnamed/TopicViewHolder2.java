/*
 * Caches the avatar, name, position, image, content and time views of one topic cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class TopicViewHolder2 {
    CircleImageView avatarView;
    TextView nameView;
    TextView positionView;
    ImageView imageView;
    TextView contentView;
    TextView timeView;
}
