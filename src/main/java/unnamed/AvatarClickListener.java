/*
 * Opens the poster's profile page for a feed row when its avatar is tapped, unless the adapter has
 * clicks locked.
 */
package unnamed;

import android.view.View;

/**
 * 点击头像，进入个人主页
 */
class AvatarClickListener implements View.OnClickListener {
    final NewsFeedAdapter owner;

    AvatarClickListener(NewsFeedAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    
   private final int position;

	public void onClick(View arg0) {
		if (!owner.clickLocked) {
			owner.openPage("个人主页", 0, position);
		}

	}
}
