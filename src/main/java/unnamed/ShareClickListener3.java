/*
 * Opens the share overlay for one item. Each click makes the root layout and both overlay views
 * visible and starts the fade-in and roll-up animations. It then hands the url, title and content
 * from the constructor to the activity as the current share data, and OverlayDismissListener later
 * hides the overlay again.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalriro.flypowersmart.activity.DataWebActivity;

public class ShareClickListener3
    implements android.view.View.OnClickListener
{

    public ShareClickListener3(DataWebActivity activity, String url, String title, String content)
    {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.content = content;
    }

    public void onClick(View view)
    {
        Log.d("===================jordan", "tv_share\u70B9\u51FB");
        // rootLayout and both overlay views are set VISIBLE before their enter animations
        // start, so the animations run on shown views.
        activity.rootLayout.setVisibility(View.VISIBLE);
        DataWebActivity.getSharePanel(activity).setVisibility(View.VISIBLE);
        DataWebActivity.getShadeView(activity).setVisibility(View.VISIBLE);
        DataWebActivity.getShadeView(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in));
        DataWebActivity.getSharePanel(activity).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.roll_up));
        Log.d("===================jordan", (new StringBuilder("\u8FD0\u884CjumpInvite")).append(url).toString());
        // The share values are set on every click, so the listener clicked last decides what is
        // shared.
        DataWebActivity.setShareUrl(activity, url);
        // The title gets a fixed -ceshi suffix, so Run becomes Run-ceshi, and a null title becomes
        // null-ceshi through String.valueOf.
        DataWebActivity.setShareTitle(activity, (new StringBuilder(String.valueOf(title))).append("-").append("ceshi").toString());
        DataWebActivity.setShareText(activity, content);
    }

    final DataWebActivity activity;
    private final String content;
    private final String title;
    private final String url;
}
