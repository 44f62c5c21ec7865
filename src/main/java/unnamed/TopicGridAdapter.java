/*
 * Feeds topic posts into a two-column StaggeredGridView, showing avatar, name, position, time,
 * optional text and the first attached image. Each image's height is scaled from the column width
 * by two numbers read from the image URL's query values, so the cell keeps the image's aspect
 * ratio before it loads. Callers append or clear topics and must then notify the adapter
 * themselves.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.PostBean.TopicData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.StaggeredGridView;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class TopicGridAdapter extends BaseAdapter {

    private LinkedList<TopicData> topics = new LinkedList<TopicData>();
    Context context;
    /**
     * Zero means not yet measured; getView computes it from the grid's width.
     */
    int columnWidth = 0;

    public TopicGridAdapter(Context context) {
	this.context = context;
    }

    /**
     * Returns the text after the last '=' when it matches isNumeric, otherwise 100. For a URL
     * ending in w=300&h=200 the result is 200.
     */
    public int parseLastNumber(String url) {
	String[] strs = url.split("=");
	int height = 100;
	if (isNumeric(strs[strs.length - 1])) {
	    height = Integer.parseInt(strs[strs.length - 1]);
	}
	return height;
    }

    /**
     * Returns the number between the second-to-last '=' and the next '&', or 100. The same URL
     * gives 300, and a URL with no '=' gives 100.
     */
    public int parseSecondNumber(String url) {
	String[] strs = url.split("=");
	int width = 100;
	if (strs.length > 1 && isNumeric(strs[strs.length - 2].split("&")[0])) {
	    width = Integer.parseInt(strs[strs.length - 2].split("&")[0]);
	}
	return width;
    }

    /**
     * Accepts an optional sign followed either by digits with an optional dot-and-digits fraction,
     * or by a dot-and-digits fraction alone.
     */
    public boolean isNumeric(String str) {
	Pattern pattern = Pattern
		.compile("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
	return pattern.matcher(str).matches();
    }

    @Override
    public int getCount() {

	return topics.size();
    }

    /**
     * Does not call notifyDataSetChanged; callers must do that themselves.
     */
    public void clearTopics() {
	topics.clear();
    }

    public void addTopics(List<TopicData> list) {
	topics.addAll(list);
    }

    /**
     * Has the same effect as addTopics: both append at the end.
     */
    public void appendTopics(List<TopicData> list) {
	topics.addAll(list);
    }

    @Override
    public Object getItem(int position) {
	return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
	return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// The parent must be a StaggeredGridView, or this cast throws.
	StaggeredGridView gridView = (StaggeredGridView) parent;
	// The column is half the grid's inner width: for example, a 1080-wide grid with 20 padding on
	// each side gives 520.
	if (columnWidth == 0) {
	    columnWidth = (gridView.getWidth() - gridView.getPaddingRight() - gridView
		    .getPaddingLeft()) / 2;
	}

	if (convertView == null) {
	    convertView = LayoutInflater.from(context).inflate(
		    R.layout.item_topic_image_right, null);
	    TopicViewHolder2 holder = new TopicViewHolder2();
	    holder.imageView = (ImageView) convertView
		    .findViewById(R.id.image_wall);
	    holder.avatarView = (CircleImageView) convertView
		    .findViewById(R.id.imv_avatar);
	    holder.contentView = (TextView) convertView
		    .findViewById(R.id.tv_content);
	    holder.nameView = (TextView) convertView
		    .findViewById(R.id.tv_userName);
	    holder.positionView = (TextView) convertView
		    .findViewById(R.id.tv_postion);
	    holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
	    convertView.setTag(holder);
	}

	TopicViewHolder2 holder = (TopicViewHolder2) convertView.getTag();
	TopicData mTopic = topics.get(position);

	ImageLoader.getInstance().displayImage(mTopic.Icon, holder.avatarView);
	holder.nameView.setText(mTopic.UserName);
	holder.positionView.setText(mTopic.Position);
	holder.timeView.setText(mTopic.CreateTime);

	if (TextUtils.isEmpty(mTopic.Content)) {
	    holder.contentView.setVisibility(View.GONE);
	} else {
	    holder.contentView.setVisibility(View.VISIBLE);
	    holder.contentView.setText(mTopic.Content);
	}

	if (mTopic.File.size() > 0) {
	    holder.imageView.setVisibility(View.VISIBLE);
	    // Clearing the bitmap first keeps a reused cell from showing the previous topic's image
	    // while the new one loads.
	    holder.imageView.setImageBitmap(null);

	    ImageView imageView = holder.imageView;

	    // Multiplying before dividing keeps integer precision: 520 * 200 / 300 gives 346.
	    int height = columnWidth * parseLastNumber(mTopic.File.get(0))
		    / parseSecondNumber(mTopic.File.get(0));
	    imageView.setLayoutParams(new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.MATCH_PARENT, height));
	    ImageLoader.getInstance().displayImage(mTopic.File.get(0),
		    holder.imageView);

	} else {
	    holder.imageView.setVisibility(View.GONE);
	}

	return convertView;
    }

}
