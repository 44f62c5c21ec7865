/*
 * List item animator that fades added and removed items and slides moved or changed items into
 * place. The animate* calls only record work: each first settles any animation already on the
 * holder through runAddAnimation, then presets the view's offset or alpha and queues the holder.
 * runPendingAnimations starts removals at once. It copies moves, changes and additions into
 * batches handed to runnables, and delays the later stages until the earlier ones have had time to
 * play. The four running lists and three batch lists are what hasPendingAnimations inspects, and
 * cancelAll and runAddAnimation unwind them.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FadeItemAnimator extends ItemAnimator {

    /**
     * Work recorded by the animate* calls but not yet started; runPendingAnimations empties all
     * four queues.
     */
    private ArrayList<RecyclerViewHolder> pendingRemovals;
    private ArrayList<RecyclerViewHolder> pendingAdditions;
    private ArrayList<MoveInfo> pendingMoves;
    private ArrayList<ChangeInfo> pendingChanges;

    /**
     * Snapshot batches handed to runnables by runPendingAnimations. While any batch list holds an
     * entry, hasPendingAnimations reports true.
     */
    ArrayList<ArrayList<RecyclerViewHolder>> additionsLists;
    ArrayList<ArrayList<MoveInfo>> movesLists;
    ArrayList<ArrayList<ChangeInfo>> changesLists;

    /**
     * Holders whose view animation has started, one list per kind; they count as pending for as
     * long as they stay listed.
     */
    ArrayList<RecyclerViewHolder> addAnimations;
    ArrayList<RecyclerViewHolder> moveAnimations;
    ArrayList<RecyclerViewHolder> removeAnimations;
    ArrayList<RecyclerViewHolder> changeAnimations;

    public FadeItemAnimator() {
        pendingRemovals = new ArrayList<>();
        pendingAdditions = new ArrayList<>();
        pendingMoves = new ArrayList<>();
        pendingChanges = new ArrayList<>();
        additionsLists = new ArrayList<>();
        movesLists = new ArrayList<>();
        changesLists = new ArrayList<>();
        addAnimations = new ArrayList<>();
        moveAnimations = new ArrayList<>();
        removeAnimations = new ArrayList<>();
        changeAnimations = new ArrayList<>();
    }

    /**
     * Ends every change entry in infoList that involves this holder, walking backwards so that
     * removals do not shift entries not yet visited. An entry is removed once a match has left
     * both of its holders null. That happens on the second of its two holders, or straight away
     * when the entry only had one.
     */
    private void endChangeAnimation(
            List<ChangeInfo> infoList,
            RecyclerViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            final ChangeInfo changeInfo = infoList.get(i);
            boolean oldItem = endChangeFor(changeInfo, item);
            if (oldItem && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                infoList.remove(changeInfo);
            }
        }
    }

    /**
     * Starts the cross-fade for one change, skipping whichever side is missing. Over the change
     * duration, the old view slides by toX-fromX, toY-fromY and fades to 0. For example, fromX 0
     * and toX 40 gives a translation of 40. The new view, which animateChange left offset and
     * transparent, slides back to translation 0 and fades to 1. Each holder that is started joins
     * changeAnimations.
     */
    private void animateChangeImpl(final ChangeInfo changeInfo) {
        View view;
        View newView;
        if (changeInfo.oldHolder == null) {
            view = null;
        } else {
            view = changeInfo.oldHolder.itemView;
        }
        if (changeInfo.newHolder == null) {
            newView = null;
        } else {
            newView = changeInfo.newHolder.itemView;
        }
        if (view != null) {
            changeAnimations.add(changeInfo.oldHolder);
            final ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(view)
                    .setDuration(getChangeDuration());
            oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
            oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);
            oldViewAnim.alpha(0).setListener(new ChangeOldAnimatorListener(this, changeInfo,oldViewAnim)).start();
        }

        if (newView != null) {
            changeAnimations.add(changeInfo.newHolder);
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            newViewAnimation.translationX(0).translationY(0).setDuration(getChangeDuration())
                    .alpha(1)
                    .setListener(new ChangeNewAnimatorListener(this,changeInfo,newViewAnimation,newView)).start();
        }
    }
    /**
     * Clears item from one side of changeInfo, checking the new side first. It restores the view
     * to full alpha and zero translation, then reports the removal finished, with true only for
     * the old side. When item is on neither side it returns false and touches nothing.
     */
    private boolean endChangeFor(ChangeInfo changeInfo, RecyclerViewHolder item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
            oldItem = true;
        } else {
            return false;
        }
        ViewCompat.setAlpha(item.itemView, 1);
        ViewCompat.setTranslationX(item.itemView, 0);
        ViewCompat.setTranslationY(item.itemView, 0);
        dispatchRemoveFinished(item, oldItem);
        return true;
    }

    /**
     * Starts a move. animateMove already offset the view by minus the delta, so animating
     * translation back to 0 on each axis that moved slides the view from its old place to its new
     * one. The duration comes from getAddDuration.
     */
    final void animateMoveImpl(RecyclerViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        if(deltaX==0){
        }else{
            ViewCompat.animate(view).translationX(0);
        }
        if(deltaY==0){
        }else{
            ViewCompat.animate(view).translationY(0);
        }
        moveAnimations.add(holder);
        // ViewCompat.animate returns the same animator for a given view, so the translation
        // targets set above belong to the animation started here.
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.setDuration(getAddDuration()).setListener(new ItemAnimatorListener(this,holder,deltaX,deltaY,animation)).start();
    }

    /**
     * Ends whichever sides of the change are still set; afterwards both holders are null.
     */
    private void endChangesFor(ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            endChangeFor(changeInfo, changeInfo.oldHolder);
        }
        if (changeInfo.newHolder != null) {
            endChangeFor(changeInfo, changeInfo.newHolder);
        }
    }

    /**
     * Calls endAnimations only once nothing is queued, batched or running, as checked by
     * hasPendingAnimations.
     */
    final void dispatchIfIdle() {
        if (!hasPendingAnimations()) {
            endAnimations();
        }
    }
    /**
     * Fades a removed view to alpha 0 over getMoveDuration and records the holder in
     * removeAnimations.
     */
    private void animateRemoveImpl(final RecyclerViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.setDuration(getMoveDuration()).alpha(0).setListener(new AlphaAnimListener(this,holder,animation)).start();
        removeAnimations.add(holder);
    }

    /**
     * Fades an added view, which animateAdd made transparent, up to alpha 1 over
     * getRemoveDuration, and records the holder in addAnimations.
     */
    final void animateAddImpl(final RecyclerViewHolder holder) {
        final View view = holder.itemView;
        addAnimations.add(holder);
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.alpha(1).setDuration(getRemoveDuration()).setListener(new ViewAnimatorListener(this,holder,animation)).start();
    }

    /**
     * Runs queued work in stages. Removals animate now. Moves and changes are each copied into a
     * batch and kept in movesLists or changesLists; a batch runs at once, or after getMoveDuration
     * when removals were queued. Additions wait for the removal stage plus the longer of the move
     * and change stages.
     */
    @Override
    public void runPendingAnimations() {
        final boolean removalsPending = !pendingRemovals.isEmpty();
        final boolean movesPending = !pendingMoves.isEmpty();
        final boolean changesPending = !pendingChanges.isEmpty();
        final boolean additionsPending = !pendingAdditions.isEmpty();
        // Returns without doing anything when all four queues are empty.
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }
        for (RecyclerViewHolder holder : pendingRemovals) {
            animateRemoveImpl(holder);
        }
        // Each queue is cleared once it has been copied, so it can collect the next round while
        // its batch plays.
        pendingRemovals.clear();
        if (movesPending) {
            final ArrayList<MoveInfo> moves = new ArrayList<>();
            moves.addAll(pendingMoves);
            movesLists.add(moves);
            pendingMoves.clear();
            Runnable mover = new BatchFlushTask(this, moves);
            if (removalsPending) {
                // The delayed runnable is posted on the first moved view; the batch cannot be
                // empty here because movesPending was true.
                View view = moves.get(0).holder.itemView;
                ViewCompat.postOnAnimationDelayed(view, mover, getMoveDuration());
            } else {
                mover.run();
            }
        }
        if (changesPending) {
            final ArrayList<ChangeInfo> changes = new ArrayList<>();
            changes.addAll(pendingChanges);
            changesLists.add(changes);
            pendingChanges.clear();
            Runnable changer = new RemoveItemsTask(this, changes);
            if (removalsPending) {
                RecyclerViewHolder holder = changes.get(0).oldHolder;
                ViewCompat.postOnAnimationDelayed(holder.itemView, changer, getMoveDuration());
            } else {
                changer.run();
            }
        }
        if (additionsPending) {
            final ArrayList<RecyclerViewHolder> additions = new ArrayList<>();
            additions.addAll(pendingAdditions);
            additionsLists.add(additions);
            pendingAdditions.clear();
            Runnable adder = new ClearBeansTask(this, additions);
            if (removalsPending || movesPending || changesPending) {
                long removeDuration = removalsPending ? getMoveDuration() : 0;
                long moveDuration = movesPending ? getAddDuration() : 0;
                long changeDuration = changesPending ? getChangeDuration() : 0;
                // For example, with removals, moves and changes all pending, getMoveDuration at
                // 250, getAddDuration at 120 and getChangeDuration at 250, the delay is 250 +
                // max(120, 250) = 500 ms.
                long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                View view = additions.get(0).itemView;
                ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
            } else {
                adder.run();
            }
        }
    }

    /**
     * Cancels the view animator of every holder in the list, walking backwards, but leaves the
     * holders in the list.
     */
    void cancelAll(List<RecyclerViewHolder> holders) {
        for (int i = holders.size() - 1; i >= 0; i--) {
            ViewCompat.animate(holders.get(i).itemView).cancel();
        }
    }
    /**
     * Settles any earlier animation on the holder and queues it; the fade itself starts in
     * runPendingAnimations. Always returns true.
     */
    @Override
    public boolean animateRemove(RecyclerViewHolder holder) {
        runAddAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    /**
     * Adds the view's current translation to the start point, so an interrupted move continues
     * from where the view is drawn, then offsets the view back to that point. For example, fromX
     * 100 with translation 20 and toX 160 gives deltaX 40 and a starting translation of -40. When
     * both deltas are zero, the move is reported finished and the method returns false.
     */
    @Override
    public boolean animateMove(RecyclerViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        fromX += ViewCompat.getTranslationX(holder.itemView);
        fromY += ViewCompat.getTranslationY(holder.itemView);
        runAddAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            ViewCompat.setTranslationX(view, -deltaX);
        }
        if (deltaY != 0) {
            ViewCompat.setTranslationY(view, -deltaY);
        }
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * Saves the old view's translation and alpha, lets runAddAnimation settle the holder, then
     * puts those values back so the old view keeps its drawn state. If there is a new view, it
     * starts offset by minus the remaining distance and fully transparent. oldHolder must not be
     * null, because its view is read first.
     */
    @Override
    public boolean animateChange(RecyclerViewHolder oldHolder, RecyclerViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        final float prevTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
        final float prevTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
        final float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);
        runAddAnimation(oldHolder);
        int deltaX = (int) (toX - fromX - prevTranslationX);
        int deltaY = (int) (toY - fromY - prevTranslationY);
        ViewCompat.setTranslationX(oldHolder.itemView, prevTranslationX);
        ViewCompat.setTranslationY(oldHolder.itemView, prevTranslationY);
        ViewCompat.setAlpha(oldHolder.itemView, prevAlpha);
        if (newHolder != null && newHolder.itemView != null) {
            runAddAnimation(newHolder);
            ViewCompat.setTranslationX(newHolder.itemView, -deltaX);
            ViewCompat.setTranslationY(newHolder.itemView, -deltaY);
            ViewCompat.setAlpha(newHolder.itemView, 0);
        }
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    /**
     * True while any queue, running list or batch list holds an entry.
     */
    @Override
    public boolean hasPendingAnimations() {
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty()
                || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty()
                || !moveAnimations.isEmpty() || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty() || !changeAnimations.isEmpty()
                || !movesLists.isEmpty() || !additionsLists.isEmpty()
                || !changesLists.isEmpty();
    }
    /**
     * Settles the holder, makes its view transparent so it can fade in later, and queues it.
     */
    @Override
    public boolean animateAdd(RecyclerViewHolder holder) {
        runAddAnimation(holder);
        ViewCompat.setAlpha(holder.itemView, 0);
        pendingAdditions.add(holder);
        return true;
    }

    /**
     * Jumps every queued animation to its end state and sends its callback. Queued moves snap to
     * zero translation. Queued removals are reported through dispatchRemoveStarting and dropped.
     * Queued additions return to full alpha. Queued changes are ended on both sides. If batches or
     * running lists still hold entries, batched moves and additions are settled the same way,
     * batched changes are ended, running animators are cancelled, and endAnimations is called.
     */
    @Override
    public void cancelAll() {
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            final MoveInfo item = pendingMoves.get(i);
            final View view = item.holder.itemView;
            ViewCompat.setTranslationY(view, 0);
            ViewCompat.setTranslationX(view, 0);
            dispatchMoveFinished(item.holder);
            pendingMoves.remove(i);
        }
        for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
            dispatchRemoveStarting(pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }
        for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerViewHolder item = pendingAdditions.get(i);
            final View view = item.itemView;
            ViewCompat.setAlpha(view, 1);
            dispatchChangeFinished(item);
            pendingAdditions.remove(i);
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            endChangesFor(pendingChanges.get(i));
        }
        pendingChanges.clear();
        if (!hasPendingAnimations()) {
            return;
        }
        // The loops run backwards, and a batch is removed from its outer list once it is empty.
        for (int i = movesLists.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesLists.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                final View view = moveInfo.holder.itemView;
                ViewCompat.setTranslationY(view, 0);
                ViewCompat.setTranslationX(view, 0);
                dispatchMoveFinished(moveInfo.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    movesLists.remove(moves);
                }
            }
        }
        for (int i = additionsLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerViewHolder> additions = additionsLists.get(i);
            for (int j = additions.size() - 1; j >= 0; j--) {
                RecyclerViewHolder item = additions.get(j);
                final View view = item.itemView;
                ViewCompat.setAlpha(view, 1);
                dispatchChangeFinished(item);
                additions.remove(j);
                if (additions.isEmpty()) {
                    additionsLists.remove(additions);
                }
            }
        }
        for (int i = changesLists.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesLists.get(i);
            for (int j = changes.size() - 1; j >= 0; j--) {
                endChangesFor(changes.get(j));
                if (changes.isEmpty()) {
                    changesLists.remove(changes);
                }
            }
        }
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        endAnimations();
    }

    /**
     * Brings one holder to rest before it is animated again. It cancels the view's animator, snaps
     * any queued or batched move to zero translation, and ends the holder's change entries. It
     * restores alpha for a queued removal or addition, drops batches that become empty, removes
     * the holder from the running lists, and finally checks whether the animator is idle.
     */
    @Override
    public void runAddAnimation(RecyclerViewHolder holder) {
        final View view = holder.itemView;
        ViewCompat.animate(view).cancel();
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = pendingMoves.get(i);
            if (moveInfo.holder == holder) {
                ViewCompat.setTranslationY(view, 0);
                ViewCompat.setTranslationX(view, 0);
                dispatchMoveFinished(holder);
                pendingMoves.remove(i);
            }
        }
        endChangeAnimation(pendingChanges, holder);
        if (pendingRemovals.remove(holder)) {
            ViewCompat.setAlpha(view, 1);
            dispatchRemoveStarting(holder);
        }
        if (pendingAdditions.remove(holder)) {
            ViewCompat.setAlpha(view, 1);
            dispatchChangeFinished(holder);
        }

        // Batches are walked from the end, so removing an emptied batch by index does not skip the
        // next one.
        for (int i = changesLists.size() - 1; i >= 0; i--) {
            ArrayList<ChangeInfo> changes = changesLists.get(i);
            endChangeAnimation(changes, holder);
            if (changes.isEmpty()) {
                changesLists.remove(i);
            }
        }
        for (int i = movesLists.size() - 1; i >= 0; i--) {
            ArrayList<MoveInfo> moves = movesLists.get(i);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == holder) {
                    ViewCompat.setTranslationY(view, 0);
                    ViewCompat.setTranslationX(view, 0);
                    dispatchMoveFinished(holder);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        movesLists.remove(i);
                    }
                    // Only the first matching entry in each batch is settled before the next batch
                    // is checked.
                    break;
                }
            }
        }
        for (int i = additionsLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerViewHolder> additions = additionsLists.get(i);
            if (additions.remove(holder)) {
                ViewCompat.setAlpha(view, 1);
                dispatchChangeFinished(holder);
                if (additions.isEmpty()) {
                    additionsLists.remove(i);
                }
            }
        }
        removeAnimations.remove(holder);
        addAnimations.remove(holder);
        changeAnimations.remove(holder);
        moveAnimations.remove(holder);
        dispatchIfIdle();
    }
}
