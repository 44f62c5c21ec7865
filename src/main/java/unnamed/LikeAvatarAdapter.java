/*
 * Supplies the liker avatars for a post detail. Each item inflates likeiconview and loads the
 * liker's Icon URL into a CircleImageView through the shared ImageLoader. The count is capped at
 * nine, so longer like lists show only their first nine entries.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.beans.PostDetailBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.util.LogUtils;

public class LikeAvatarAdapter extends BaseAdapter {
	PostDetailBean bean;
	final TopicDetailActivity_New activity;
	public LikeAvatarAdapter(TopicDetailActivity_New activity,PostDetailBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	@Override
	public int getCount() {
		// For example, 4 likes give 4 items and 15 likes give 9. Positions above 8 are therefore
		// never requested.
		if (bean.errDesc.likeList.size() <= 9) {
			return bean.errDesc.likeList.size();
		} else {
			return 9;
		}

	}

	@Override
	public Object getItem(int position) {
		return bean.errDesc.likeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are simply the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is not used, so each call inflates a fresh item view.
		View itemView = View.inflate(TopicDetailActivity_New.getContext(activity), R.layout.likeiconview, null);
		CircleImageView iv = (CircleImageView) itemView.findViewById(R.id.likeicon);

		LogUtils.i(bean.errDesc.likeList.get(position).Icon);
		ImageLoader.getInstance().displayImage(bean.errDesc.likeList.get(position).Icon, iv);

		return itemView;
	}
}
