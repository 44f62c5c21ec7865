/*
 * Animation that grows a round bar's values from zero. On each frame it parses every string value,
 * scales it by the interpolated time, stores the result in the bar's animated array and posts a
 * redraw.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zalriro.flypowersmart.views.RoundBar;

public class RoundBarAnimation extends Animation {
    final RoundBar bar;

    private RoundBarAnimation(RoundBar bar) {
        this.bar = bar;
    }

    public RoundBarAnimation(RoundBar bar, RoundBarAnimation unused) {
        this(bar);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // At the end the exact parsed values are stored, so no truncation from the float product
        // remains.
        if (interpolatedTime < 1.0f) {
            for (int i = 0; i < this.bar.animatedValues.length; i++) {
                // Example: the value "80" at time 0.5 gives 40. Every value must parse as an
                // integer, or Integer.parseInt throws NumberFormatException.
                this.bar.animatedValues[i] = (int)((Integer.parseInt(this.bar.values.get(i))) * interpolatedTime);
            }
        } else {
            for (int i = 0; i < this.bar.animatedValues.length; i++) {
                this.bar.animatedValues[i] = Integer.parseInt(this.bar.values.get(i));
            }
        }
        this.bar.postInvalidate();
    }
}
