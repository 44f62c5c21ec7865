/*
 * Holds the state of one layout pass: the target position, current and previous item counts, the
 * pre- and post-layout holder maps, a holder map keyed by item ID, and flags for structure
 * changes, pre-layout and animations. Static accessors let other classes read and set these
 * fields, and each setter returns the value it just stored. removeHolder drops a view holder from
 * all three maps. getItemCount reports the previous count during pre-layout and the current count
 * otherwise.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

public class LayoutState {

    public static boolean isRunPredictiveAnimations(LayoutState layoutState){
        return layoutState.runPredictiveAnimations;
    }

    public static boolean setStructureChanged(LayoutState layoutState, boolean value){
        layoutState.structureChanged = value;
        return layoutState.structureChanged;
    }

    public static int setDeletedInvisibleItemCount(LayoutState layoutState, int i){
        layoutState.deletedInvisibleItemCount = i;
        return layoutState.deletedInvisibleItemCount;
    }

    public static boolean isRunSimpleAnimations(LayoutState layoutState){
        return layoutState.runSimpleAnimations;
    }

    public static boolean setInPreLayout(LayoutState layoutState, boolean value){
        layoutState.inPreLayout = value;
        return layoutState.inPreLayout;
    }

    public static int setPreviousItemCount(LayoutState layoutState, int i){
        layoutState.previousItemCount = i;
        return layoutState.previousItemCount;
    }

    public static boolean isStructureChanged(LayoutState layoutState){
        return layoutState.structureChanged;
    }

    public static boolean setRunSimpleAnimations(LayoutState layoutState, boolean value){
        layoutState.runSimpleAnimations = value;
        return layoutState.runSimpleAnimations;
    }

    public static boolean setRunPredictiveAnimations(LayoutState layoutState, boolean value){
        layoutState.runPredictiveAnimations = value;
        return layoutState.runPredictiveAnimations;
    }

    /**
     * A value of -1 means no target, which is what hasTargetPosition tests for.
     */
    int targetPosition = -1;
    public ArrayMap<RecyclerView.ViewHolder, RecyclerView.ItemAnimator.ItemHolderInfo> preLayoutHolders = new ArrayMap<>();
    public ArrayMap<RecyclerView.ViewHolder, RecyclerView.ItemAnimator.ItemHolderInfo> postLayoutHolders = new ArrayMap<>();
    /**
     * This map is public and not final, which is why removeHolder checks it for null before
     * searching it.
     */
    public ArrayMap<Long, RecyclerView.ViewHolder> holdersByItemId = new ArrayMap<>();
    private SparseArray<Object> data;
    public int itemCount = 0;
    private int previousItemCount = 0;
    /**
     * Subtracted from the previous item count while a pre-layout pass is running.
     */
    int deletedInvisibleItemCount = 0;
    private boolean structureChanged = false;
    boolean inPreLayout = false;
    private boolean runSimpleAnimations = false;
    private boolean runPredictiveAnimations = false;

    public void removeHolder(RecyclerView.ViewHolder holder) {
        this.preLayoutHolders.remove(holder);
        this.postLayoutHolders.remove(holder);
        if (this.holdersByItemId != null) {
            removeHolderFromMap(this.holdersByItemId, holder);
        }
    }

    /**
     * Searches the values from the end and removes only the first match. A holder stored under
     * several IDs keeps its other entries.
     */
    private void removeHolderFromMap(ArrayMap<Long, RecyclerView.ViewHolder> map, RecyclerView.ViewHolder holder) {
        for (int i = map.size() - 1; i >= 0; i--) {
            if (holder == map.valueAt(i)) {
                map.removeAt(i);
                return;
            }
        }
    }

    public boolean isInPreLayout() {
        return this.inPreLayout;
    }

    public boolean hasPredictiveAnimations() {
        return this.runPredictiveAnimations;
    }

    public int getTargetPosition() {
        return this.targetPosition;
    }

    public boolean hasTargetPosition() {
        return this.targetPosition != -1;
    }

    public int getItemCount() {
        // Example: with a previous count of 10 and 3 deleted invisible items, pre-layout reports
        // 7; outside pre-layout itemCount is returned unchanged.
        return this.inPreLayout ? this.previousItemCount - this.deletedInvisibleItemCount : this.itemCount;
    }

    @Override
    public String toString() {
        return "State{mTargetPosition=" + this.targetPosition + ", mPreLayoutHolderMap=" + this.preLayoutHolders + ", mPostLayoutHolderMap=" + this.postLayoutHolders + ", mData=" + this.data + ", mItemCount=" + this.itemCount + ", mPreviousLayoutItemCount=" + this.previousItemCount + ", mDeletedInvisibleItemCountSincePreviousLayout=" + this.deletedInvisibleItemCount + ", mStructureChanged=" + this.structureChanged + ", mInPreLayout=" + this.inPreLayout + ", mRunSimpleAnimations=" + this.runSimpleAnimations + ", mRunPredictiveAnimations=" + this.runPredictiveAnimations + '}';
    }
}
