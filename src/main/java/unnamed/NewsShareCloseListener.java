/*
 * Click handler that dismisses the share panel: it plays slide-out and exit animations on the
 * platform group and share layout, hides both, and then hides layoutRoot too.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;

// 点击后隐藏分享框
public class NewsShareCloseListener implements View.OnClickListener {
    final newsShareActivity activity;

    public NewsShareCloseListener(newsShareActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        newsShareActivity.getPlatformGroup(activity).startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_to_right));
        newsShareActivity.getPlatformGroup(activity).setVisibility(View.GONE);
        newsShareActivity.getShareLayout(activity).startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.cchs_xt));
        newsShareActivity.getShareLayout(activity).setVisibility(View.GONE);
        // Unlike NewsShareHideListener, this also hides layoutRoot, which NewsShareShowListener
        // and ShowInviteRunnable make visible before showing the panels.
        activity.layoutRoot.setVisibility(View.GONE);
    }
}
