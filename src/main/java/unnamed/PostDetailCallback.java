/*
 * Handles a post-detail reply. It replaces the adapter's photo list with the post's files and
 * opens the photo viewer at the first one.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class PostDetailCallback extends ResultHandler {
	final TrendingNewsAdapter adapter;

	PostDetailCallback(TrendingNewsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String result) {
		// Only fields marked with Gson's @Expose are read from the reply.
		Gson gson = new GsonBuilder()
		.excludeFieldsWithoutExposeAnnotation().create();
		PostDetailBean detail = gson.fromJson(result, PostDetailBean.class);
		if (this.adapter.photoUrls != null) {
			// Clearing first means the viewer shows only this post's photos, not those of an
			// earlier tap.
			this.adapter.photoUrls.clear();

			for (int i = 0; i < detail.errDesc.postDetail.File.size(); i++) {
				this.adapter.photoUrls.add(detail.errDesc.postDetail.File.get(i));
			}
		} else {
			for (int i = 0; i < detail.errDesc.postDetail.File.size(); i++) {
				this.adapter.photoUrls.add(detail.errDesc.postDetail.File.get(i));
			}
		}
		this.adapter.openPhotoViewer(0, this.adapter.photoUrls);
	}
}
