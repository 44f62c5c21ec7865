/*
 * Click handler for taps outside the share menu: only a click from the view with id
 * relative_layout plays the slide-out and exit animations and hides the platform group and share
 * layout, while clicks from any other view fall to the default branch and do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newsShareActivity;

// 点击任意位置让菜单消失
public class NewsShareHideListener implements View.OnClickListener {
    final newsShareActivity activity;

    public NewsShareHideListener(newsShareActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // layoutRoot is left visible here, unlike in NewsShareCloseListener.
            case R.id.relative_layout:
                newsShareActivity.getPlatformGroup(activity).startAnimation(
                        AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_out_to_right));
                newsShareActivity.getPlatformGroup(activity).setVisibility(View.GONE);
                newsShareActivity.getShareLayout(activity).startAnimation(
                        AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.cchs_xt));
                newsShareActivity.getShareLayout(activity).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
