// Stand-in for ViewFlow (org.taptwo.android.widget), a view library that no registry serves:
// a row of circles, one per item of its ViewFlow, the current one filled.
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a circle per item the ViewFlow reports, filling the current one.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
    private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed radius and colours; the library's indicator reads them from XML attributes, which
        // this stub ignores.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        active.setColor(0xFFFFFFFF);
        active.setStyle(Paint.Style.FILL);
        inactive.setColor(0x44FFFFFF);
        inactive.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        if (count == 0) {
            return;
        }
        float step = radius * 4;
        float left = (getWidth() - getPaddingLeft() - getPaddingRight() - step * (count - 1)) / 2f + getPaddingLeft();
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, inactive);
        }
        canvas.drawCircle(left + (current % count) * step, y, radius, active);
    }
}
