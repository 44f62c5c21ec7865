/*
 * Runnable that opens the share panel of a DataWebActivity. It makes the root layout, the share
 * group and the share layout visible, fades the layout in and rolls the group up, then stores the
 * url, title and date on the activity for sharing.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.activity.DataWebActivity;

class DataWebRevealTask implements Runnable {

    final WebJsBridge owner;
    private final String url;
    private final String title;
    private final String date;

    DataWebRevealTask(WebJsBridge webJsBridge, String url, String title, String date) {
        owner = webJsBridge;
        this.url = url;
        this.title = title;
        this.date = date;
    }

    @Override
    public void run() {
        owner.activity.rootLayout.setVisibility(View.VISIBLE);
        DataWebActivity.getShareGroup(owner.activity).setVisibility(View.VISIBLE);
        DataWebActivity.getShareLayout(owner.activity).setVisibility(View.VISIBLE);
        DataWebActivity.getShareLayout(owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.fade_in));
        DataWebActivity.getShareGroup(owner.activity).startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.roll_up));
        // The title argument becomes the share text, not the share title; the share title is the
        // date, a hyphen and a fixed suffix.
        DataWebActivity.setShareUrl(owner.activity, url);
        DataWebActivity.setShareText(owner.activity, title);
        DataWebActivity.setShareTitle(owner.activity, date + "-" + "ceshi");
    }
}
