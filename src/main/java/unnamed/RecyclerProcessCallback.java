/*
 * Reacts to holder events for one RecyclerView. Every callback first marks the holder recyclable,
 * then passes its item view to RecyclerView.e when canRemoveView allows it; the added case instead
 * may remove a detached view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerProcessCallback implements ItemActionListener {
	final RecyclerView recyclerView;

	private RecyclerProcessCallback(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	/**
	 * The second argument is ignored; this constructor only delegates to the private one.
	 */
	public RecyclerProcessCallback(RecyclerView recyclerView, ad marker) {
		this(recyclerView);
	}

	@Override
	public void onItemAdded(RecyclerViewHolder viewHolder) {
		viewHolder.setIsRecyclable(true);
		if (!RecyclerView.e(recyclerView, viewHolder.itemView) && viewHolder.isDetached()) {	
			recyclerView.removeDetachedView(viewHolder.itemView, false);
		}
	}

	@Override
	public void onItemRemoved(RecyclerViewHolder viewHolder) {
		viewHolder.setIsRecyclable(true);
		if (viewHolder.canRemoveView()) {	
			RecyclerView.e(recyclerView, viewHolder.itemView);
		}
	}

	@Override
	public void onItemChanged(RecyclerViewHolder viewHolder) {
		viewHolder.setIsRecyclable(true);
		if (viewHolder.canRemoveView()) {	
			RecyclerView.e(recyclerView, viewHolder.itemView);
		}
	}

	@Override
	public void onItemDeleted(RecyclerViewHolder vh) {
		vh.setIsRecyclable(true);
		// A holder with a shadowedHolder but no shadowingHolder drops that link and has its flags
		// rewritten; shadowingHolder is cleared in every case.
		if (vh.shadowedHolder != null && vh.shadowingHolder == null) {	
			vh.shadowedHolder = null;
			vh.setFlags(-65, vh.flags);
		}
		vh.shadowingHolder = null;
		if (vh.canRemoveView()) {	
			RecyclerView.e(recyclerView, vh.itemView);
		}
	}
}
