/*
 * Copies each animated value into the chart's animation progress and schedules a redraw with
 * postInvalidate.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.zalriro.flypowersmart.views.RealChartView;

public class RealChartAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RealChartView chart;

    public RealChartAnimatorListener(RealChartView chart) {
        this.chart = chart;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; an integer animator would make this cast throw.
        RealChartView.setAnimationProgress(chart, (Float) animation.getAnimatedValue());

        chart.postInvalidate();
    }
}
