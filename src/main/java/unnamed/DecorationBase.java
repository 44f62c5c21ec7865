/*
 * Base for RecyclerView item decorations whose state-aware entry points forward to older stateless
 * forms, so a subclass may override either form. By default it draws nothing and gives no offsets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DecorationBase {
    @Deprecated
    public void draw(Canvas canvas, RecyclerView parent) {
    }

    public void drawWithState(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Drops the state and calls the stateless draw.
        this.draw(canvas, parent);
    }

    @Deprecated
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Zero offsets on all four sides unless a subclass overrides this.
        outRect.set(0, 0, 0, 0);
    }

    public void getItemOffsetsWithState(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Passes the layout params' getViewLayoutPosition() as itemPosition. The cast needs
        // RecyclerView.LayoutParams.
        this.getItemOffsets(outRect, ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
    }

    @Deprecated
    public void drawOver(Canvas canvas, RecyclerView parent) {
    }

    public void drawOverWithState(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Drops the state and calls the stateless drawOver.
        this.drawOver(canvas, parent);
    }
}
