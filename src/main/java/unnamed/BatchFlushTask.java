/*
 * Runs one batch of queued moves through FadeItemAnimator.animateMoveImpl, then empties the batch
 * and removes it from the animator's movesLists.
 */
package unnamed;

import java.util.ArrayList;

class BatchFlushTask implements Runnable {
    final FadeItemAnimator owner;
    final ArrayList items;

    BatchFlushTask (FadeItemAnimator owner,ArrayList items){
        this.owner = owner;
        this.items = items;
    }
    public void run() {
        for(MoveInfo moveInfo : (ArrayList<MoveInfo>) items) {
            owner.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }

        items.clear();
        owner.movesLists.remove(items);
    }
}
