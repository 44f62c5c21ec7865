/*
 * Keeps recycled RecyclerViewHolder objects in one stack per view type, capped at five per type by
 * default. It also counts adapter scopes, so switching adapters empties the pools only when no
 * adapter is attached and list diffing is off.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

public class ObjectPool {
    private SparseIntArray limits = new SparseIntArray();
    private SparseArray<ArrayList<RecyclerViewHolder>> pools = new SparseArray<>();
    private int scopeDepth = 0;

    private ArrayList<RecyclerViewHolder> poolFor(int type) {
        ArrayList<RecyclerViewHolder> pool = this.pools.get(type);
        if (pool == null) {
            pool = new ArrayList<>();
            this.pools.put(type, pool);
            // The default cap is set only the first time a type gets a pool, so a limit already
            // stored is kept.
            if (this.limits.indexOfKey(type) < 0) {
                this.limits.put(type, 5);
            }
        }
        return pool;
    }

    public RecyclerViewHolder acquire(int type) {
        ArrayList<RecyclerViewHolder> pool = this.pools.get(type);
        if (pool != null && !pool.isEmpty()) {
            // Taking from the end hands holders back last-in first-out, and removing there shifts
            // no elements.
            int size1 = pool.size() - 1;
            RecyclerViewHolder vh = pool.get(size1);
            pool.remove(size1);
            return vh;
        } else {
            return null;
        }
    }

    public void clear() {
        // Only the pooled holders are dropped; the per-type limits stay.
        this.pools.clear();
    }

    void enterScope(RecyclerAdapterBase adapter) {
        this.scopeDepth++;
    }

    void switchScope(RecyclerAdapterBase from, RecyclerAdapterBase to, boolean enableListDiffer) {
        if (from != null) {
            exitScope();
        }
        if (!enableListDiffer && this.scopeDepth == 0) {
            clear();
        }
        if (to != null) {
            enterScope(to);
        }
    }

    public void release(RecyclerViewHolder vh) {
        int viewType = vh.getViewType();
        ArrayList<RecyclerViewHolder> pool = poolFor(viewType);
        // With the default cap of 5, a holder released while five are already pooled is dropped
        // without being reset.
        if (this.limits.get(viewType) > pool.size()) {
            vh.reset();
            pool.add(vh);
        }
    }

    void exitScope() {
        this.scopeDepth--;
    }
}
