/*
 * Shows live-stream entries in a list, one row per LiveBean, with a banner image, title, date and
 * a status line. The status text depends only on the type string given at construction, so every
 * row in one adapter shows the same status. Views are cached in a LiveViewHolder on each row's
 * tag.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.VedioLiveBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.VedioLiveBean.LiveBean;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {

	private Context context;
	private String type;
	private List<VedioLiveBean.LiveBean> lives;

	public LiveListAdapter(Context context, List<VedioLiveBean.LiveBean> lives, String type) {
		this.context = context;
		this.type = type;
		this.lives = lives;
	}

	@Override
	public int getCount() {
		// The list must be non-null, as no null check is made here.
		return lives.size();
	}

	@Override
	public Object getItem(int position) {
		return lives.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_live, null);
			holder = new LiveViewHolder();
			holder.banner = (ImageView) convertView.findViewById(R.id.tt_livelist_livebanner_iv);
			holder.status = (TextView) convertView.findViewById(R.id.tt_livelist_livestatus_tv);
			holder.title = (TextView) convertView.findViewById(R.id.tt_livelist_livetitle_tv);
			holder.date = (TextView) convertView.findViewById(R.id.tt_livelist_livetime_tv);
			convertView.setTag(holder);
		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}
		// "liveNow" and "liveFuture" pick their status strings; any other type sets no text,
		// leaving whatever the inflated or recycled row already had.
		if ("liveNow".equals(type)) {
			holder.status.setText(ResourceUtils.getString(context, R.string.live_now));
		} else if ("liveFuture".equals(type)) {
			holder.status.setText(ResourceUtils.getString(context, R.string.live_soon));
		}
		// The banner is loaded by the Universal Image Loader singleton from the bean's banner URL.
		ImageLoader.getInstance().displayImage(lives.get(position).getBanner(), holder.banner);
		holder.title.setText(lives.get(position).getTitle());
		holder.date.setText(lives.get(position).getDate());
		return convertView;
	}
}
