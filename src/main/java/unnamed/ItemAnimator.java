/*
 * Base class for animating list item removal, addition, movement and change on RecyclerViewHolder
 * objects. Subclasses supply the animate calls and the pending-run, cancel and query methods. The
 * final dispatch methods first call an overridable empty hook. For remove start, remove finish,
 * move finish and change finish, they then notify an optional ItemActionListener. Durations are
 * fixed per kind, and endAnimations ends and drops every entry in the pending list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ItemAnimator {

  public abstract boolean animateRemove(RecyclerViewHolder holder);

  public abstract boolean animateAdd(RecyclerViewHolder holder);

  public abstract boolean animateMove(RecyclerViewHolder holder, int fromX, int fromY, int toX, int toY);

  public abstract boolean animateChange(RecyclerViewHolder oldHolder, RecyclerViewHolder newHolder,
      int fromLeft, int fromTop, int toLeft, int toTop);

  public abstract void runPendingAnimations();

  public abstract void cancelAll();

  public abstract boolean hasPendingAnimations();

  public abstract void runAddAnimation(RecyclerViewHolder holder);

  /**
   * Optional; every dispatch checks for null before calling it.
   */
  private ItemActionListener mListener = null;

  private ArrayList<ItemAnimatorInfo> mPendingAnimations = new ArrayList<ItemAnimatorInfo>();

  /**
   * Remove and move animations last 120 ms; add and change animations last 250 ms. No setters are
   * shown.
   */
  private long mRemoveDuration = 120;
  private long mMoveDuration = 120;
  private long mAddDuration = 250;
  private long mChangeDuration = 250;
  private boolean mRunning = false;

  public void setListener2(ItemActionListener listener){
    mListener = listener;
  }

  public long getAddDuration() {
    return mAddDuration;
  }

  public long getRemoveDuration() {
    return mRemoveDuration;
  }

  public long getMoveDuration() {
    return mMoveDuration;
  }

  public long getChangeDuration() {
    return mChangeDuration;
  }

  public boolean isRunning() {
    return mRunning;
  }

  /**
   * The count is read once before the loop, so the loop assumes end() does not add or remove
   * entries. The list is emptied only after every entry has ended.
   */
  public final void endAnimations() {
    int count = mPendingAnimations.size();
    for (int i = 0; i < count; ++i) {
      ItemAnimatorInfo item = mPendingAnimations.get(i);
      item.end();
    }
    mPendingAnimations.clear();
  }

  public final void dispatchRemoveStarting(RecyclerViewHolder item) {
    onRemoveStarting(item);
    if (mListener != null) {
      mListener.onItemAdded(item);
    }
  }

  public final void dispatchAddStarting(RecyclerViewHolder item) {
    onAddStarting(item);
  }

  public final void dispatchMoveStarting(RecyclerViewHolder item) {
    onMoveStarting(item);
  }

  /**
   * Called when an item changes.
   *
   * @param item     The item that changed.
   */
  public final void dispatchChangeStarting(RecyclerViewHolder item) {
    onChangeStarting(item);
  }

  /**
   * Runs the subclass hook first, then tells the listener the item was deleted.
   */
  public final void dispatchRemoveFinished(RecyclerViewHolder item, boolean willReAdd) {
    onRemoveFinished(item, willReAdd);
    if (mListener != null) {
      mListener.onItemDeleted(item);
    }
  }

  public final void dispatchAddFinished(RecyclerViewHolder item, boolean willRemove) {
    onAddFinished(item, willRemove);
  }

  /**
   * Movement is reported to the listener as a change, the same call dispatchChangeFinished makes.
   */
  public final void dispatchMoveFinished(RecyclerViewHolder item) {
    onMoveFinished(item);
    if (mListener != null) {
      mListener.onItemChanged(item);
    }
  }

  /**
   * Called when an item changes.
   *
   * @param item The item that changed.
   */
  public final void dispatchChangeFinished(RecyclerViewHolder item) {
    onChangeFinished(item);
    if (mListener != null) {
      mListener.onItemChanged(item);
    }
  }

  /**
   * Empty by default; subclasses override any hook they need to react to.
   */
  public void onRemoveStarting(RecyclerViewHolder item) {
  }

  public void onAddStarting(RecyclerViewHolder item) {
  }

  public void onRemoveFinished(RecyclerViewHolder item, boolean willReAdd) {
  }

  public void onAddFinished(RecyclerViewHolder item, boolean willRemove) {
  }

  public void onChangeStarting(RecyclerViewHolder item) {
  }

  public void onChangeFinished(RecyclerViewHolder item) {
  }

  public void onMoveStarting(RecyclerViewHolder item) {
  }

  public void onMoveFinished(RecyclerViewHolder item) {
  }
}
