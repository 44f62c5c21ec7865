/*
 * Animation listener that, once an animation finishes, swaps an ImageView's background to a
 * drawable resource looked up through the activity's resources; start and repeat events are
 * ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zalriro.flypowersmart.activity.ActionTrainingActivity;

public class BackgroundSetListener implements Animation.AnimationListener {
    final ActionTrainingActivity activity;
    private final ImageView imageView;
    private final int drawableId;
    
    public BackgroundSetListener(ActionTrainingActivity activity, ImageView imageView, int drawableId) {
        this.activity = activity;
        this.imageView = imageView;
        this.drawableId = drawableId;
    }

    @Override
    @SuppressLint("NewApi")
    public void onAnimationEnd(Animation arg0) {
        // This runs only at the end, so the old background stays visible for the whole animation;
        // an invalid drawableId makes the resource lookup throw.
        imageView.setBackground(activity.getResources().getDrawable(drawableId));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
        
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        
    }

}
