/*
 * Runs each queued change record through the owner's change animation in list order, then empties
 * this batch and removes it from the owner's list of pending change batches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

class RemoveItemsTask implements Runnable {
	final FadeItemAnimator owner;
	final ArrayList items;

	RemoveItemsTask(FadeItemAnimator component, ArrayList arraylist) {
		owner = component;
		items = arraylist;
	}

	@Override
	public void run() {
		ChangeInfo changeinfo;
		for (Iterator<ChangeInfo> iterator = items.iterator(); iterator
				.hasNext(); owner.animateChangeImpl(changeinfo))
			changeinfo = (ChangeInfo) iterator.next();
		
		items.clear();
		owner.changesLists.remove(items);
	}
}
