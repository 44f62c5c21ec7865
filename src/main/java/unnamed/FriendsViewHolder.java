/*
 * Caches the avatar, name and signature views of one friend row for FriendsAdapter2.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class FriendsViewHolder {
	final FriendsAdapter2 owner;

	FriendsViewHolder(FriendsAdapter2 owner) {
		this.owner = owner;
	}

	CircleImageView avatar;

	TextView nameText;

	TextView signatureText;

}
