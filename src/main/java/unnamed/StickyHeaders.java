package unnamed;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 带分组标题的列表适配器（StickyListHeadersListView 用）
 */
public interface StickyHeaders extends StickyListHeadersAdapter {
}
