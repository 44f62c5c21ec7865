/*
 * Supplies horizontal measurements through the OrientationHelper methods, reading positions and
 * sizes from the wrapped RecyclerLayoutManager. Start, end and size values add each child's left
 * and right margins outside its decorated bounds. The padding methods reduce the layout's width to
 * the usable space.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Orientation helper that measures children along the horizontal axis.
 */
final class HorizontalOrientationHelper extends OrientationHelper {

    HorizontalOrientationHelper(RecyclerLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins lie outside the decorated bounds, so the start moves further left: a decorated
        // left of 40 with a margin of 8 gives 32.
        return mLayoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public void offsetChildren(int offset) {
        mLayoutManager.offsetChildrenHorizontal(offset);
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The end moves right by the right margin: a decorated right of 140 with a margin of 8
        // gives 148.
        int right = mLayoutManager.getDecoratedRight(view);
        return params.rightMargin + right;
    }

    @Override
    public int getStartAfterPadding() {
        return mLayoutManager.getPaddingLeft();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Decorated width plus both margins, for example 100 + 8 + 8 = 116.
        int width = mLayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin;
        return params.rightMargin + width;
    }

    @Override
    public int getEndAfterPadding() {
        return mLayoutManager.getWidth() - mLayoutManager.getPaddingRight();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int height = mLayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin;
        // Cross-axis size, built from the decorated height plus the top and bottom margins.
        return params.bottomMargin + height;
    }

    @Override
    public int getEnd() {
        return mLayoutManager.getWidth();
    }

    @Override
    public int getTotalSpace() {
        // A width of 1080 with paddings of 16 and 16 leaves 1048.
        return mLayoutManager.getWidth() - mLayoutManager.getPaddingLeft() - mLayoutManager.getPaddingRight();
    }

    @Override
    public int getEndPadding() {
        return mLayoutManager.getPaddingRight();
    }
}
