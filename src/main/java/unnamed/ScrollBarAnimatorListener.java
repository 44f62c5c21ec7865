/*
 * Scrolls the chart horizontally to each value produced by the animator and keeps the vertical
 * scroll at zero. The animator must yield Integer values, or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.flypowersmart.views.ScrollBarChart;

public class ScrollBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollBarChart chart;

    public ScrollBarAnimatorListener(ScrollBarChart chart) {
        this.chart = chart;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        chart.scrollTo(((Integer) animation.getAnimatedValue()).intValue(), 0);
    }
}
