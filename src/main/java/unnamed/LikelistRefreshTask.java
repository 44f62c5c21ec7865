package unnamed;

import com.zalriro.flypowersmart.activity.LikelistActivity;

/**
 * Delayed refresh action: it stops the list's refresh indicator, resets page to 1 and reloads, so
 * the response replaces the list rather than appending.
 */
class LikelistRefreshTask implements Runnable{
	
	final LikelistRefreshListener likelistRefreshListener;
	
	LikelistRefreshTask(LikelistRefreshListener likelistRefreshListener){
		this.likelistRefreshListener = likelistRefreshListener;
	}
	
	@Override
	public void run() {
		LikelistActivity.getListView(likelistRefreshListener.likelistActivity).stopRefresh();
		// page must be 1 before the reload, because the response handler checks it to decide
		// whether to clear the list.
		likelistRefreshListener.likelistActivity.page = 1;
		LikelistActivity.reloadLikes(likelistRefreshListener.likelistActivity);
	}
}
