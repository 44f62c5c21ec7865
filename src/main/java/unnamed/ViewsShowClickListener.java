/*
 * Brings back the news detail screen's top and bottom bars with slide-in animations and shows the
 * overlay, reversing what the hide listeners do.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.NewsDetailActivity;

public class ViewsShowClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    public ViewsShowClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bars are made visible before their animations start, so the slide-in is drawn. The
        // animations load from the activity's stored context rather than the application context.
        NewsDetailActivity.getTopBar(activity).setVisibility(View.VISIBLE);
        NewsDetailActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
        NewsDetailActivity.getBottomBar(activity).startAnimation(
                AnimationUtils.loadAnimation(NewsDetailActivity.getActivityContext(activity),
                        R.anim.rack_into_down));
        NewsDetailActivity.getTopBar(activity).startAnimation(
                AnimationUtils.loadAnimation(NewsDetailActivity.getActivityContext(activity),
                        R.anim.rack_into_up));
        activity.overlayLayout.setVisibility(View.VISIBLE);
    }
}
