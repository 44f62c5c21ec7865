/*
 * Records a share analytics event on every tap, then posts a ListItem for the post on the EventBus
 * when the adapter type is 4, 5 or 6.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
    final NewsFeedAdapter owner;

    ShareClickListener(NewsFeedAdapter owner, NewsData data) {
        this.owner = owner;
        this.data = data;
    }
    

    private final NewsData data;
	public void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "MomentsShare");
        // The adapter type is passed as the ListItem's third argument; any other type posts
        // nothing.
        if (owner.type == 4) {
            EventBus.getDefault().post(new ListItem(data, 1, 4));
        } else if (owner.type == 5) {
            EventBus.getDefault().post(new ListItem(data, 1, 5));
        } else if (owner.type == 6) {
            EventBus.getDefault().post(new ListItem(data, 1, 6));
        }

    }
}
