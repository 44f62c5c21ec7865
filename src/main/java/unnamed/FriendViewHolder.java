/*
 * Holds the views of one friend row so a recycled row reuses them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class FriendViewHolder {
	//头像
	CircleImageView avatar;
	//图标
	ImageView icon;
	//名称
	TextView userName;
	//签名
	TextView signature;
}
