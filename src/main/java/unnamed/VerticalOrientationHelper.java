/*
 * Answers the layout helper's axis-neutral queries for the vertical axis: start means top, end
 * means bottom, a measurement is a height and the other measurement is a width, each read from
 * mLayoutManager with the child's margins added.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VerticalOrientationHelper extends OrientationHelper {
	
	VerticalOrientationHelper(LayoutManager layoutManager) {
		super(layoutManager);
	}
	
	@Override
	public int getDecoratedStart(View child) {
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
		// Margins widen the decorated bounds, so a decorated top of 100 with a topMargin of 8
		// gives a start of 92.
		return mLayoutManager.getDecoratedTop(child) - layoutParams.topMargin;
	}
	
	@Override
	public void offsetChildren(int offset) {
		mLayoutManager.offsetChildrenVertical(offset);
	}
	
	@Override
	public int getDecoratedEnd(View child) {
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
		return mLayoutManager.getDecoratedBottom(child) + layoutParams.bottomMargin;
	}
	
	@Override
	public int getStartAfterPadding() {
		return mLayoutManager.getPaddingTop();
	}
	
	@Override
	public int getDecoratedMeasurement(View child) {
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
		// Example: a decorated measured height of 50 with margins of 8 and 4 gives 62.
		return mLayoutManager.getDecoratedMeasuredHeight(child) + layoutParams.topMargin + layoutParams.bottomMargin;
	}
	
	@Override
	public int getEndAfterPadding() {
		// With a height of 1000, paddingTop 20 and paddingBottom 30, the usable range runs from 20
		// to 970 and getTotalSpace gives 950.
		return mLayoutManager.getHeight() - mLayoutManager.getPaddingBottom();
	}
	
	@Override
	public int getDecoratedMeasurementInOther(View child) {
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
		return mLayoutManager.getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin;
	}
	
	@Override
	public int getEnd() {
		return mLayoutManager.getHeight();
	}
	
	@Override
	public int getTotalSpace() {
		return mLayoutManager.getHeight() - mLayoutManager.getPaddingTop() - mLayoutManager.getPaddingBottom();
	}
	
	@Override
	public int getEndPadding() {
		return mLayoutManager.getPaddingBottom();
	}
}
