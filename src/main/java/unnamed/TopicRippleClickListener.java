/*
 * Handles a tap on the like ripple for a post.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.zalriro.flypowersmart.views.RippleView;

public class TopicRippleClickListener implements OnRippleClickListener {
	final TopicDetailActivity_New activity;
	private final PostDetailBean bean;

	public TopicRippleClickListener(TopicDetailActivity_New activity, PostDetailBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onRipple(RippleView v) {
		// The like count view is made unclickable before the request is chosen.
		TopicDetailActivity_New.getLikeCountView(activity).setClickable(false);
		// The view's enabled state picks the request. An enabled view leads to removeLike, and a
		// disabled view leads to sendLike with 1. Both use this post's ID.
		if (TopicDetailActivity_New.getLikeCountView(activity).isEnabled()) {
			TopicDetailActivity_New.removeLike(activity,TopicDetailActivity_New.getLikeCountView(activity), bean.errDesc.postDetail.ID);
		} else {
			TopicDetailActivity_New.sendLike(activity, 1,TopicDetailActivity_New.getLikeCountView(activity), bean.errDesc.postDetail.ID);
		}
	}
}
