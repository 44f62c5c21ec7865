/*
 * Hides the news detail screen's top and bottom bars and its overlay on any click, sliding the top
 * bar up and the bottom bar down as they go. Unlike ViewsHideClickListener, it does not check
 * which view was clicked, and it also hides the overlay.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.NewsDetailActivity;

public class AllViewsHideClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    public AllViewsHideClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsDetailActivity.getTopBar(activity).startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.rack_out_up));
        NewsDetailActivity.getTopBar(activity).setVisibility(View.GONE);
        NewsDetailActivity.getBottomBar(activity).startAnimation(
                AnimationUtils.loadAnimation(activity.getApplicationContext(),
                        R.anim.rack_out_down));
        NewsDetailActivity.getBottomBar(activity).setVisibility(View.GONE);
        activity.overlayLayout.setVisibility(View.GONE);
    }
}
