/*
 * Toggles a post's like when the ripple completes; the like-count view's enabled state picks
 * unlike or like.
 */
package unnamed;

import com.zalriro.flypowersmart.views.RippleView;

class LikeRippleListener implements OnRippleClickListener {
    final NewsFeedAdapter owner;

    LikeRippleListener(NewsFeedAdapter owner, NewsViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }
    

    private final NewsViewHolder holder;
    private final int position;
    
    @Override
    public void onRipple(RippleView view) {
        // likeReady allows one request at a time: it is cleared here and set again by LikeCallback
        // or UnlikeCallback when the request ends, so taps before then are ignored.
        if (owner.likeReady) {
            owner.likeReady = false;
            if (holder.likeCountText.isEnabled()) {
                owner.cancelLike(holder.likeCountText, position);

            } else {
                owner.sendLike(1, holder.likeCountText, position);
            }
        }
    }
}
