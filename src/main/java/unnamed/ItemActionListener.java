package unnamed;

/**
 * Callbacks for list row changes. Each one receives the affected row's view holder.
 */
public interface ItemActionListener {

	void onItemAdded(RecyclerViewHolder viewHolder);

	void onItemRemoved(RecyclerViewHolder viewHolder);

	void onItemChanged(RecyclerViewHolder viewHolder);

	void onItemDeleted(RecyclerViewHolder viewHolder);

}
