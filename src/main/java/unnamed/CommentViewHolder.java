/*
 * Holds the five child views of one comment row, so a recycled row can be refilled without looking
 * them up again.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.flypowersmart.views.CircleImageView;

class CommentViewHolder {
    final CommentListAdapter owner;
    TextView timeView;
    TextView nameView;
    CircleImageView avatarView;
    TextView contentView;
    TextView quoteView;

    CommentViewHolder(CommentListAdapter commentListAdapter) {
        owner = commentListAdapter;
    }
}
