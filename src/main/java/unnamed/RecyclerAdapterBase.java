/*
 * Base for adapters that create and fill ItemViewHolder rows, with observers kept in an
 * AdapterObservable. Subclasses supply the item count, holder creation and binding. The final
 * methods createViewHolder and bindViewHolder wrap those hooks and record on the holder its view
 * type, its position and, when stable IDs are on, its item ID. The attach, detach and recycle
 * hooks are empty, so subclasses override only the ones they need.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class RecyclerAdapterBase<VH extends ItemViewHolder> {
    private final AdapterObservable observers = new AdapterObservable();
    private boolean hasStableIds = false;

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public void registerObserver(DataObserver observer) {
        observers.registerObserver(observer);
    }

    public void onAttachedToRecyclerView(RecyclerView view) {
    }

    public void onViewRecycled(VH holder) {
    }

    public abstract void onBindViewHolder(VH holder, int position);

    public long getItemId(int i) {
        return -1L;
    }

    /**
     * The view type is stored on the holder after creation, so a subclass's onCreateViewHolder
     * need not set it.
     */
    public final VH createViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateViewHolder(parent, viewType);
        holder.itemViewType = viewType;
        return holder;
    }

    public void unregisterObserver(DataObserver observer) {
        observers.unregisterObserver(observer);
    }

    public void onDetachedFromRecyclerView(RecyclerView view) {
    }

    public void onViewAttachedToWindow(VH holder) {
    }

    /**
     * The position, and the item ID when stable IDs are on, are written before onBindViewHolder
     * runs, so the hook can already read them from the holder; the flags are set only after
     * binding.
     */
    public final void bindViewHolder(VH holder, int position) {
        holder.position = position;
        if (hasStableIds()) {
            holder.itemId = getItemId(position);
        }
        onBindViewHolder(holder, position);
        holder.setFlags(1, 7);
    }

    public final boolean hasStableIds() {
        return hasStableIds;
    }

    public void onViewDetachedFromWindow(VH holder) {
    }
}
