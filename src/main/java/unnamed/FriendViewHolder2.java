/*
 * Caches the avatar, gender icon, name and signature views of one friend row, stored as the row's
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class FriendViewHolder2 {
    CircleImageView avatarView;
    ImageView genderView;
    TextView nameView;
    TextView signatureView;
}
