/*
 * Callback interface with four notifications, each passing the RecyclerView ViewHolder of the item
 * that was added, removed, changed or deleted.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface ItemActionListener {

	void onItemAdded(RecyclerView.ViewHolder viewHolder);

	void onItemRemoved(RecyclerView.ViewHolder viewHolder);

	void onItemChanged(RecyclerView.ViewHolder viewHolder);

	void onItemDeleted(RecyclerView.ViewHolder viewHolder);

}
