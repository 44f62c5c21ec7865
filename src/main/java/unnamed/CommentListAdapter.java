/*
 * Shows a list of post comments in a list view, one row per comment. getView inflates a row only
 * when no convertView is given. It caches that row's five child views in a CommentViewHolder,
 * stored as the row's tag, and then fills them from the comment at the given position. A reply,
 * marked by a non-null quote ID, gets highlighted HTML text and a visible quote line; a plain
 * comment gets raw text and no quote line. The constructor keeps the caller's list itself, so
 * later changes to that list show up in the rows once the adapter is asked to redraw.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.zalriro.flypowersmart.views.CircleImageView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    Context context;
    List<PostDetailBean.errDesc.Response> comments;

    public CommentListAdapter(Context context, List<PostDetailBean.errDesc.Response> list) {
        this.context = context;
        comments = list;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item IDs, so an ID follows the position and not the comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // Only a fresh inflate runs the findViewById lookups; a recycled row brings its holder
        // back through the tag. Each view below is therefore set again for every position, or an
        // old comment's values would stay in the reused row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment_layout, null);
            holder = new CommentViewHolder(this);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarView);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.contentView = (TextView) convertView.findViewById(R.id.contentView);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
            holder.quoteView = (TextView) convertView.findViewById(R.id.quoteText);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        String content = "";
        // The content is split at the first colon only. For "Tom:hi:there" the parts are "Tom" and
        // "hi:there", and the row shows the reply prefix, then "Tom" in the highlight colour with
        // a full-width colon, then "hi:there".
        if (comments.get(position).Quote.ID != null) {
            String[] contentParts = comments.get(position).Content.split(":", 2);
            if (contentParts.length > 1) {
                content = new StringBuilder(String.valueOf(context.getString(R.string.reply)))
                        .append("<font color='#f16509'>").append(contentParts[0]).append("：</font>").append(contentParts[1]).toString();
            } else {
                // With no colon in the content, "@" and the quoted user's name stand in as the
                // prefix, and the whole content follows.
                content = new StringBuilder(String.valueOf(context.getString(R.string.reply)))
                        .append("<font color='#f16509'>@").append(comments.get(position).Quote.UserName)
                        .append("：</font>").append(comments.get(position).Content).toString();
            }
            holder.contentView.setText(Html.fromHtml(content));
            // The quote line is made visible again because a recycled row may have hidden it.
            holder.quoteView.setVisibility(View.VISIBLE);
            // The quoted text gets the same first-colon split. Its part before the colon is
            // dropped and replaced by "@" and the quoted user's name, here with an ASCII colon.
            if (comments.get(position).Quote.Content.split(":", 2).length > 1) {
                String[] quoteParts = comments.get(position).Quote.Content.split(":", 2);
                content = new StringBuilder("<font color='#f16509'>@").append(comments.get(position).Quote.UserName)
                        .append(":</font>").append(quoteParts[1]).toString();
                holder.quoteView.setText(Html.fromHtml(content));
            } else {
                content = new StringBuilder("<font color='#f16509'>@").append(comments.get(position).Quote.UserName)
                        .append(":</font>").append(comments.get(position).Quote.Content).toString();
                holder.quoteView.setText(Html.fromHtml(content));
            }
        } else {
            // A plain comment is set as raw text, not HTML, and the quote line is hidden for it.
            holder.quoteView.setVisibility(View.GONE);
            holder.contentView.setText(comments.get(position).Content);
        }
        String time = comments.get(position).CreateTime;
        // A null or empty time falls back to a "just now" word picked from the app's country
        // flags: Chinese first, then Indonesian, otherwise English.
        if (TextUtils.isEmpty(comments.get(position).CreateTime)) {
            if (MyApplication.getInstance().isChinaCountry) {
                time = "刚刚";
            } else if (MyApplication.getInstance().isIndonesia) {
                time = "baru saja";
            } else {
                time = "now";
            }
        }
        holder.timeView.setText(time);
        holder.nameView.setText(comments.get(position).UserName);
        // The avatar is loaded from the comment's icon URL into the holder's round image view.
        ImageLoader.getInstance()
                .displayImage(comments.get(position).Icon, holder.avatarView);
        return convertView;
    }
}
