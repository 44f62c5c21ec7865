/*
 * Rebuilds the hexagon from the view's size on every draw and strokes it grey. It then copies the
 * leading share of the outline's length into a second path and strokes that orange on top.
 * setPercent clamps to 0..1 and uses postInvalidate so the redraw is scheduled on the UI thread.
 */
package com.zalriro.flypowersmart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's weekly goal: a hexagon whose outline fills in orange, clockwise from its top
 * corner, for the share of the goal reached (setPercent, 0 to 1, may be called from any thread),
 * with the percent in its middle. reset() empties it.
 */
public class MyHexagonView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path outline = new Path();
	private final Path done = new Path();
	private volatile float percent;

	public MyHexagonView(Context context) {
		super(context);
	}

	public MyHexagonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPercent(float percent) {
		this.percent = Math.max(0f, Math.min(1f, percent));
		postInvalidate();
	}

	public void reset() {
		setPercent(0f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the stroke lies outside the path, so the radius gives up a stroke width to keep it
		// in view: at 200 x 200, stroke 12.5 and radius 87.5.
		float stroke = Math.min(cx, cy) / 8f;
		float radius = Math.min(cx, cy) - stroke;
		outline.reset();
		for (int corner = 0; corner < 6; corner++) {
			// Corner 0 at -90 degrees is the top, since canvas y grows downward; each further
			// corner is 60 degrees clockwise.
			double angle = Math.PI / 3 * corner - Math.PI / 2;
			float x = cx + (float) (radius * Math.cos(angle));
			float y = cy + (float) (radius * Math.sin(angle));
			if (corner == 0) {
				outline.moveTo(x, y);
			} else {
				outline.lineTo(x, y);
			}
		}
		outline.close();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(0xFFE6E6E6);
		canvas.drawPath(outline, paint);
		// The volatile field is read once, so the arc and the text show the same value even if
		// setPercent runs during the draw.
		float shown = percent;
		if (shown > 0) {
			PathMeasure measure = new PathMeasure(outline, true);
			done.reset();
			// The segment starts at the top corner: 0.5 runs half the perimeter, to the bottom
			// corner.
			measure.getSegment(0, measure.getLength() * shown, done, true);
			paint.setColor(0xFFFF6900);
			canvas.drawPath(done, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF333333);
		paint.setTextSize(radius / 2.5f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Math.round(shown * 100) + "%", cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
	}
}
