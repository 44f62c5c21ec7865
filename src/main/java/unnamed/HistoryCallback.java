/*
 * The history list calls onLoadMore to ask for its next page once its last row is reached.
 */
package unnamed;

/**
 * 训练历史列表滚到最后一项时加载下一页
 */
public interface HistoryCallback {
	void onLoadMore();
}
