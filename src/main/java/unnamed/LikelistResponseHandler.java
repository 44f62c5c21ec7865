/*
 * Parses the likes response into LikelistBean and merges errDesc into the activity's users. Page 1
 * replaces the list and later pages append. The first response creates and attaches the adapter,
 * and later ones just notify it.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.LikelistActivity;
import com.zalriro.flypowersmart.beans.LikelistBean;

public class LikelistResponseHandler extends ResultHandler{

	final LikelistActivity likelistActivity;
	
	public LikelistResponseHandler(LikelistActivity likelistActivity){
		super();
		this.likelistActivity = likelistActivity;
	}
	
	@Override
	public void onSuccess(String arg0) {
		LikelistBean bean = LikelistActivity.getGson(likelistActivity).fromJson(arg0, LikelistBean.class);
		// page is read when the response arrives, so its value at that moment decides clear or
		// append.
		if (likelistActivity.page == 1) {
			likelistActivity.users.clear();
			likelistActivity.users.addAll(bean.errDesc);
		} else {
			likelistActivity.users.addAll(bean.errDesc);
		}
		// The adapter is created lazily on the first successful response.
		if(likelistActivity.adapter != null){
			likelistActivity.adapter.notifyDataSetChanged();
		} else {
			likelistActivity.adapter = new LikelistAdapter(likelistActivity);
			LikelistActivity.getListView(likelistActivity).setAdapter(likelistActivity.adapter);
		}		
	}

}
