/*
 * Runs each queued view holder through the owner's add animation in list order, then empties this
 * batch and removes it from the owner's list of pending addition batches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

class ClearBeansTask implements Runnable {
	final FadeItemAnimator owner;
	final ArrayList items;

	ClearBeansTask(FadeItemAnimator component, ArrayList arraylist) {
		owner = component;
		items = arraylist;
	}

	@Override
	public void run() {
		ItemViewHolder mHolder;
		for (Iterator<ItemViewHolder> iterator = items.iterator(); iterator
				.hasNext(); owner.animateAddImpl(mHolder))
			mHolder = (ItemViewHolder) iterator.next();

		items.clear();
		owner.additionsLists.remove(items);
	}
}
