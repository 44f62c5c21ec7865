/*
 * Routes touches over a layout that holds three stacked charts. Every event goes to all three
 * charts, and the vertical third under the finger decides which chart resolves the touched data
 * set index. That index marks the same data set as selected in all three charts and dims the other
 * set, which also loses its highlighting. A short tap turns highlighting back on for both, using
 * the lines kept in fields between events.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.activity.CurveActivity;
import com.zalriro.flypowersmart.views.MyLinearLayout;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.util.LogUtils;

public class CurveTouchListener
    implements android.view.View.OnTouchListener
{

    public CurveTouchListener(CurveActivity activity, MyLinearLayout layout)
    {
        this.activity = activity;
        touchedIndex = 0;
        this.layout = layout;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch (motionevent.getAction())
        {
        default:
            break;

        case MotionEvent.ACTION_DOWN:
            downTime = System.currentTimeMillis();
            break;

        case MotionEvent.ACTION_UP:
            clickDuration = System.currentTimeMillis() - downTime;
            // A press under 300 ms counts as a tap, and it needs an earlier selection because the
            // six line fields stay null until a touch selects a data set.
            if (clickDuration < 300L && selectedLine1 != null && otherLine1 != null)
            {
                selectedLine1.setHighlightEnabled(true);
                otherLine1.setHighlightEnabled(true);
                selectedLine2.setHighlightEnabled(true);
                otherLine2.setHighlightEnabled(true);
                selectedLine3.setHighlightEnabled(true);
                otherLine3.setHighlightEnabled(true);
            }
            break;
        }
        layoutHeight = layout.getMeasuredHeight();
        // Each chart receives every event, not only the chart under the finger, so each one sees
        // the whole gesture.
        CurveActivity.getChart1(activity).onTouchEvent(motionevent);
        CurveActivity.getChart2(activity).onTouchEvent(motionevent);
        CurveActivity.getChart3(activity).onTouchEvent(motionevent);
        // the three charts are stacked; pick the one under the touch point
        if (motionevent.getY() < layoutHeight / 3)
        {
            // With a height of 900 the bands are y < 300, 300 < y < 600 and y > 600; a y of
            // exactly 300 or 600 matches no band, so touchedIndex keeps its last value.
            touchedIndex = CurveActivity.getChart1(activity).getDataSetIndexByTouchPoint(motionevent.getX(), motionevent.getY());
            LogUtils.i((new StringBuilder("-----------mlinechart1----------")).append(layoutHeight).append("/").append(motionevent.getY()).append("-----").append(touchedIndex).toString());
        } else
        {
            if (layoutHeight / 3 < motionevent.getY() && motionevent.getY() < (layoutHeight * 2) / 3)
            {
                touchedIndex = CurveActivity.getChart2(activity).getDataSetIndexByTouchPoint(motionevent.getX(), motionevent.getY());
                LogUtils.i((new StringBuilder("-----------mlinechart2----------")).append(layoutHeight).append("/").append(motionevent.getY()).append("-----").append(touchedIndex).toString());
            } else
            if ((layoutHeight * 2) / 3 < motionevent.getY())
            {
                touchedIndex = CurveActivity.getChart3(activity).getDataSetIndexByTouchPoint(motionevent.getX(), motionevent.getY());
                LogUtils.i((new StringBuilder("-----------mlinechart3----------")).append(layoutHeight).append("/").append(motionevent.getY()).append("-----").append(touchedIndex).toString());
            }
        }
        // A selection needs at least two data sets because the other line always comes from index
        // 0 or 1; an index of -1 means no data set was hit.
        if (activity.dataSets1.size() > 1 && touchedIndex != -1)
        {
            selectedLine1 = activity.dataSets1.get(touchedIndex);
            selectedLine2 = activity.dataSets2.get(touchedIndex);
            selectedLine3 = activity.dataSets3.get(touchedIndex);
            // Index 0 is drawn in #339966 with the curve_toast_green background, and the set at
            // index 1 is recoloured to #665116.
            if (touchedIndex == 0)
            {
                CurveActivity.getToast(activity).getView().setBackgroundResource(R.drawable.curve_toast_green);
                otherLine1 = activity.dataSets1.get(1);
                otherLine1.setColor(Color.parseColor("#665116"));
                otherLine1.setHighlightEnabled(false);
                selectedLine1.setColor(Color.parseColor("#339966"));
                otherLine2 = activity.dataSets2.get(1);
                otherLine2.setColor(Color.parseColor("#665116"));
                otherLine2.setHighlightEnabled(false);
                selectedLine2.setColor(Color.parseColor("#339966"));
                otherLine3 = activity.dataSets3.get(1);
                otherLine3.setColor(Color.parseColor("#665116"));
                otherLine3.setHighlightEnabled(false);
                selectedLine3.setColor(Color.parseColor("#339966"));
            } else
            {
                CurveActivity.getToast(activity).getView().setBackgroundResource(R.drawable.curve_toast_orange);
                otherLine1 = activity.dataSets1.get(0);
                // The mask keeps the RGB of #339966 and replaces alpha 0xFF with 0x60, which gives
                // 0x60339966 and draws the unselected line partly transparent.
                otherLine1.setColor(Color.parseColor("#339966") & 0x60ffffff);
                otherLine1.setHighlightEnabled(false);
                selectedLine1.setColor(Color.parseColor("#FF6600"));
                otherLine2 = activity.dataSets2.get(0);
                otherLine2.setColor(Color.parseColor("#339966") & 0x60ffffff);
                otherLine2.setHighlightEnabled(false);
                selectedLine2.setColor(Color.parseColor("#FF6600"));
                otherLine3 = activity.dataSets3.get(0);
                otherLine3.setColor(Color.parseColor("#339966") & 0x60ffffff);
                otherLine3.setHighlightEnabled(false);
                selectedLine3.setColor(Color.parseColor("#FF6600"));
            }
        } else
        if (touchedIndex != -1)
        {
            // With only one data set, just the toast background changes and no line is recoloured.
            CurveActivity.getToast(activity).getView().setBackgroundResource(R.drawable.curve_toast_orange);
        }
        // Returning true consumes every event, so it is not passed on to other handlers.
        return true;
    }

    private long clickDuration;
    private int layoutHeight;
    private long downTime;
    final CurveActivity activity;
    private final MyLinearLayout layout;
    /**
     * The selected and other lines persist between events so that the tap branch can restore their
     * highlighting.
     */
    LineDataSet otherLine1;
    LineDataSet otherLine2;
    LineDataSet otherLine3;
    LineDataSet selectedLine1;
    LineDataSet selectedLine2;
    LineDataSet selectedLine3;
    private int touchedIndex;
}
