/*
 * Hides the news detail screen's top and bottom bars with slide-out animations, but only when the
 * clicked view is the top bar; clicks from any other view do nothing. Unlike
 * AllViewsHideClickListener, it leaves the overlay visible.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.NewsDetailActivity;

public class ViewsHideClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    public ViewsHideClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_bar:
                // Each bar starts its animation before it is set to GONE: the top bar slides up
                // and the bottom bar slides down.
                NewsDetailActivity.getTopBar(activity).startAnimation(
                        AnimationUtils.loadAnimation(activity.getApplicationContext(),
                                R.anim.rack_out_up));
                NewsDetailActivity.getTopBar(activity).setVisibility(View.GONE);
                NewsDetailActivity.getBottomBar(activity).startAnimation(
                        AnimationUtils.loadAnimation(activity.getApplicationContext(),
                                R.anim.rack_out_down));
                NewsDetailActivity.getBottomBar(activity).setVisibility(View.GONE);
                break;
        }
    }
}
