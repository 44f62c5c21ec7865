/*
 * Forwards adapter-change notifications to a RecyclerView. Each insert, remove, change and move
 * callback calls a RecyclerView method with the same range and then sets a flag field: g for
 * structural changes and h for content changes. First-pass and second-pass update operations both
 * go through dispatchUpdate. It chooses a method on the object that RecyclerView.d returns
 * according to the op's cmd, and passes the op's start and count.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerAdapterHelperCallback implements AdapterHelperCallback {

    final RecyclerView recyclerView;

    public RecyclerAdapterHelperCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerViewHolder findViewHolder(int position) {
        RecyclerViewHolder vh = recyclerView.a(position, true);
        return vh;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.a(positionStart, itemCount, true);
        recyclerView.g = true;
        // Only the insert path also adds itemCount to recyclerView.f.h.
        recyclerView.f.h += itemCount;
    }

    @Override
    public void onDispatchFirstPass(ChartSeries updateOp) {
        dispatchUpdate(updateOp);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.a(positionStart, itemCount, false);
        recyclerView.g = true;
    }

    @Override
    public void onDispatchSecondPass(ChartSeries updateOp) {
        dispatchUpdate(updateOp);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        recyclerView.g(positionStart, itemCount);
        // A content change sets h rather than g, unlike the insert, remove and move paths.
        recyclerView.h = true;
    }

    // 把更新操作转交给布局管理器
    void dispatchUpdate(ChartSeries op) {
        // Only cmd values 0 to 3 are handled, and any other value does nothing. Case 3 passes an
        // extra argument of 1.
        switch (op.cmd) {
            case 2:
                RecyclerView.d(recyclerView).c(recyclerView, op.positionStart, op.itemCount);
                break;
            case 0:
                RecyclerView.d(recyclerView).a(recyclerView, op.positionStart, op.itemCount);
                break;
            case 1:
                RecyclerView.d(recyclerView).b(recyclerView, op.positionStart, op.itemCount);
                break;
            case 3:
                RecyclerView.d(recyclerView).a(recyclerView, op.positionStart, op.itemCount, 1);
                break;
        }
    }

    @Override
    public void onItemRangeMoved(int from, int to) {
        // The two move callbacks call different RecyclerView methods, f and e, with the same from
        // and to arguments.
        recyclerView.f(from, to);
        recyclerView.g = true;
    }

    @Override
    public void onItemRangeMovedOther(int from, int to) {
        recyclerView.e(from, to);
        recyclerView.g = true;
    }
}
