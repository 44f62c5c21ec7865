/*
 * Binds a list of ImageItem objects to grid cells using the view-holder pattern. A cell is
 * inflated once, its three views are cached in an ImageGridViewHolder2 set as the view's tag, and
 * recycled cells reuse that holder. Each bind passes the item's thumbnail and source paths to
 * GridImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.model.ImageItem;

import java.util.List;

public class ImageGridAdapter2 extends BaseAdapter {

	private Context context;
	private List<ImageItem> items;

	public ImageGridAdapter2(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder2 holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_image_grid_label, null);
			holder = new ImageGridViewHolder2();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.tt_image_grid_item_img);
			holder.badge = (ImageView) convertView.findViewById(R.id.tt_ImageGrid_img);
			holder.label = (TextView) convertView.findViewById(R.id.tt_ImageGrid_textview);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder2) convertView.getTag();
		}
		Logger.log("ImageGridAdapter", "mDataList=" + items.size() + "  position=" + position);
		ImageItem toshow = items.get(position);
		GridImageLoader.getInstance(context).displayImage(holder.thumbnail, toshow.thumbnailPath, toshow.sourcePath);
		// The badge is cleared and hidden on every bind, so a recycled cell never keeps a badge
		// from an earlier position.
		holder.badge.setImageDrawable(null);
		holder.badge.setVisibility(View.GONE);
		holder.label.setBackgroundResource(R.color.image_label_bg);
		return convertView;
	}
}
