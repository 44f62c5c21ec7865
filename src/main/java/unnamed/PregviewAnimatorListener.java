/*
 * Feeds each animated value into the view's score, logs the score, and requests a redraw with
 * postInvalidate, which may be called from any thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;

import com.zalriro.flypowersmart.views.MyPregview;

public class PregviewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MyPregview pregview;

    public PregviewAnimatorListener(MyPregview pregview) {
        this.pregview = pregview;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        MyPregview.setScore(pregview, (Float) animation.getAnimatedValue());
        Log.d("2015-12-7", "setAnim;scoreint=" + MyPregview.getScore(pregview));
        pregview.postInvalidate();
    }
}
