package unnamed;

/**
 * Retry listener of LoadingStateView: onRefresh runs when the failed or empty state is tapped.
 */
public interface RefreshListener {
	void onRefresh();
}
