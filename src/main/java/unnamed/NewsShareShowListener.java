/*
 * Click handler that opens the share panel for one item: it shows layoutRoot, the platform group
 * and the share layout, plays their enter animations, and then stores the item's share data on the
 * activity.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;

// 显示分享框
public class NewsShareShowListener implements View.OnClickListener {
    private final String shareTitle;
    private final String shareId;
    private final String shareUrl;
    final newsShareActivity activity;

    public NewsShareShowListener(newsShareActivity ac, String title, String id, String url) {
        this.activity = ac;
        this.shareTitle = title;
        this.shareId = id;
        this.shareUrl = url;
    }

    @Override
    public void onClick(View v) {
        activity.layoutRoot.setVisibility(View.VISIBLE);
        newsShareActivity.getPlatformGroup(activity).setVisibility(View.VISIBLE);
        newsShareActivity.getShareLayout(activity).setVisibility(View.VISIBLE);
        newsShareActivity.getShareLayout(activity).startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.cchs_bl));
        newsShareActivity.getPlatformGroup(activity).startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_in_from_right));
        // The fields map crosswise: the title becomes the share tag, the id joined by a hyphen to
        // a fixed literal becomes the share title, and the url becomes the share description.
        newsShareActivity.setShareTag(activity, shareTitle);
        newsShareActivity.setShareTitle(activity, shareId + "-" + "ceshi");
        newsShareActivity.setShareDescription(activity, shareUrl);
    }
}
