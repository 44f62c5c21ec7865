package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.NewsDetailActivity;
import com.zalriro.flypowersmart.beans.ResponseData;
import com.zalriro.flypowersmart.views.CircleImageView;

/**
 * Fills comment rows on the news detail screen from the activity's comment list. Each row's
 * avatar, user name, time and text come from the ResponseData item at the same position. The
 * adapter keeps no list of its own, so every call reads the activity's current list.
 */
public class NewsCommentAdapter extends BaseAdapter {
    final NewsDetailActivity activity;

    private NewsCommentAdapter(NewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The second argument is unused; this constructor only forwards the activity to the private
     * one.
     */
    public NewsCommentAdapter(NewsDetailActivity newsDetailActivity,
                              NewsCommentAdapter newsCommentAdapter) {
        this(newsDetailActivity);
    }

    @Override
    public int getCount() {
        // The row count is fixed at two, so the list asks getItem and getView only for positions 0
        // and 1.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return NewsDetailActivity.getComments(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as given; only a fresh row is inflated, and it gets no parent.
        if (convertView == null) {
            convertView = View.inflate(NewsDetailActivity.getActivityContext(activity),
                    R.layout.layout_news_detail_comment, null);
        }
        CircleImageView circle = (CircleImageView) convertView
                .findViewById(R.id.iv_comment_avator);
        TextView username = (TextView) convertView.findViewById(R.id.tv_userName);
        TextView comment = (TextView) convertView.findViewById(R.id.tv_comment_content);
        TextView timestamp = (TextView) convertView.findViewById(R.id.tv_create_time);

        // The image loader fetches the icon and sets it on the circle view asynchronously, so the
        // avatar may appear after the row is shown.
        ImageLoader.getInstance().displayImage(
                ((ResponseData) NewsDetailActivity.getComments(activity).get(position)).Icon, circle);
        username.setText(((ResponseData) NewsDetailActivity.getComments(activity).get(position)).UserName);
        timestamp.setText(((ResponseData) NewsDetailActivity.getComments(activity).get(position)).CreateTime);
        // A null or empty CreateTime replaces the time just set with a fixed fallback text.
        if (TextUtils.isEmpty(((ResponseData) NewsDetailActivity.getComments(activity).get(position)).CreateTime))
            timestamp.setText("刚刚");
        comment.setText(((ResponseData) NewsDetailActivity.getComments(activity).get(position)).Content);

        return convertView;
    }
}
