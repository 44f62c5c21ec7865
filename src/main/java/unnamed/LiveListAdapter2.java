/*
 * Lists live videos, one row each, with a cover image, view count, date and title. It uses a view
 * holder to reuse inflated rows.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.VedioLiveBean;

import java.util.List;

public class LiveListAdapter2 extends BaseAdapter {

	private Context context;
	private List<VedioLiveBean.LiveBean> liveList;

	public LiveListAdapter2(Context context,
			List<VedioLiveBean.LiveBean> liveList) {
		this.context = context;
		this.liveList = liveList;
	}

	@Override
	public int getCount() {
		return liveList.size();
	}

	@Override
	public Object getItem(int position) {
		return liveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveViewHolder2 holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_live_layout, null);
			holder = new LiveViewHolder2(this);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.iv_live_cover);
			holder.viewCount = (TextView) convertView
					.findViewById(R.id.tv_live_watchcount);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (LiveViewHolder2) convertView.getTag();
		}
		// All four views are rebound on every call, so a recycled row never keeps another video's
		// data.
		ImageLoader.getInstance().displayImage(liveList.get(position).getBanner(),
				holder.cover);
		holder.viewCount.setText(liveList.get(position).getViewTimes());
		holder.date.setText(liveList.get(position).getDate());
		holder.title.setText(liveList.get(position).getTitle());
		return convertView;
	}

}
