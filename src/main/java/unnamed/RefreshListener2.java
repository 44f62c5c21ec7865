package unnamed;

/**
 * RefreshListView listener: onRefresh after a pull down is released, onLoadMore when the list is
 * scrolled to its end.
 */
public interface RefreshListener2 {
	void onRefresh();

	void onLoadMore();
}
