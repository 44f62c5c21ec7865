/*
 * Lists sport guides with a title, a description and an icon loaded through the shared ImageLoader
 * instance. The list given to the constructor is kept by reference. addGuides therefore appends to
 * the caller's list and then asks the view to redraw.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.SportGuideBean.SportGuideData;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

public class SportGuideAdapter extends BaseAdapter {

	/**
	 * Read by getView at each position; it must not be null, since getCount calls size on it.
	 */
	List<SportGuideData> guides;

	Context context;
	private HttpUtils httpUtils;

	public SportGuideAdapter(Context context, List<SportGuideData> guides) {
		super();
		this.guides = guides;
		this.context = context;
		httpUtils = new HttpUtils();
	}

	@Override
	public int getCount() {
		return guides.size();
	}

	@Override
	public Object getItem(int position) {
		return guides.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SportGuideViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_account_sportguide, null);
			holder = new SportGuideViewHolder();

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.image_account_logo);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_account_title);
			holder.describeView = (TextView) convertView
					.findViewById(R.id.tv_account_describe);
			convertView.setTag(holder);
		} else {
			holder = (SportGuideViewHolder) convertView.getTag();
		}
		holder.describeView.setText(guides.get(position).Describe);
		holder.titleView.setText(guides.get(position).Title);
		// The image URL and the target view are handed to ImageLoader, which loads the bitmap
		// asynchronously instead of blocking getView.
		ImageLoader.getInstance().displayImage(guides.get(position).Icon,
				holder.iconView);
		return convertView;
	}

	/**
	 * Notifies after appending, so the list redraws with the new rows at the end.
	 */
	public void addGuides(List<SportGuideData> mList) {

		guides.addAll(mList);
		notifyDataSetChanged();
	}
}
