// Stand-in for ViewFlow (org.taptwo.android.widget), a view library that no registry serves:
// shows one view of its adapter at a time; a horizontal swipe or its timer flips to the next
// (after the last comes the first), and its indicator follows.
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Holds only the adapter's current view, rebuilt by show on each switch, data change or timer
 * tick, and passes each new position to the indicator.
 */
public class ViewFlow extends AdapterView<Adapter> {
    private Adapter adapter;
    private View currentView;
    private int current;
    private int sideBuffer = 2;
    private long timeSpan = 3000;
    private boolean autoFlow;
    private FlowIndicator indicator;
    private float downX;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show(current);
        }
    };

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (autoFlow && adapter != null && adapter.getCount() > 1) {
                show(current + 1);
                postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        show(0);
    }

    /** The number of items the indicator shows. */
    public void setmSideBuffer(int buffer) {
        sideBuffer = buffer;
    }

    public int getViewsCount() {
        return sideBuffer;
    }

    /** The time each item is shown while flowing on its own. */
    public void setTimeSpan(long millis) {
        timeSpan = millis;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.setViewFlow(this);
    }

    /** Starts flowing on its own: the next item every time span. */
    public void a() {
        autoFlow = true;
        removeCallbacks(flip);
        postDelayed(flip, timeSpan);
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public int getSelectedItemPosition() {
        return current;
    }

    @Override
    public void setSelection(int position) {
        show(position);
    }

    private void show(int position) {
        int count = adapter == null ? 0 : adapter.getCount();
        // Only one child is kept, built anew each time without a recycled view, whereas the
        // library keeps side-buffer views loaded around the current one.
        removeAllViewsInLayout();
        currentView = null;
        if (count == 0) {
            current = 0;
        } else {
            current = ((position % count) + count) % count;
            currentView = adapter.getView(current, null, this);
            LayoutParams params = currentView.getLayoutParams();
            addViewInLayout(currentView, 0, params != null ? params
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        if (indicator != null) {
            indicator.onSwitched(currentView, current);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (currentView != null) {
            currentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (currentView != null) {
            currentView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f) {
                    // Flips at once when the finger lifts more than a quarter width away; the
                    // library scrolls the view with the finger and animates the snap.
                    show(dx < 0 ? current + 1 : current - 1);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flip);
    }
}
