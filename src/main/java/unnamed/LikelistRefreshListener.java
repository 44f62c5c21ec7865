/*
 * Paging listener for the like list. A refresh waits one second and then runs LikelistRefreshTask,
 * which returns to page 1. Load-more advances page and reloads. LikelistResponseHandler then
 * appends results for pages after the first.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.flypowersmart.activity.LikelistActivity;

public class LikelistRefreshListener implements RefreshListener2{
	
	final LikelistActivity likelistActivity;
	
	public LikelistRefreshListener(LikelistActivity likelistActivity){
		this.likelistActivity = likelistActivity;
	}
	
	@Override
	public void onRefresh() {
		// The Handler binds to the calling thread's looper, and the task runs 1000 ms later.
		Handler handler = new Handler();		
		handler.postDelayed(new LikelistRefreshTask(this), 1000L);
	}

	@Override
	public void onLoadMore() {
		likelistActivity.page += 1;
		LikelistActivity.reloadLikes(likelistActivity);
	}

	

}
