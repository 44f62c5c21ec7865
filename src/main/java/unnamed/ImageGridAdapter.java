/*
 * Backs a picker grid of images in which each cell shows an ImageItem thumbnail via
 * GridImageLoader. Selected items get a check mark and a filled bottom label. The sourceTag given
 * at construction turns the marks off for one caller tag, so that grid shows plain thumbnails
 * only.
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

/**
 * 选择图片
 *
 */
public class ImageGridAdapter extends BaseAdapter {
	private Context context;

	private List<ImageItem> items;

	private String sourceTag;

	public ImageGridAdapter(Context context, List<ImageItem> items, String sourceTag) {
		this.context = context;
		this.items = items;
		this.sourceTag = sourceTag;
		if (sourceTag == null) {
			this.sourceTag = "";
		}
	}

	@Override
	public int getCount() {
		return items == null ? 1 : items.size();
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
		ImageGridViewHolder holder;
		// Rows are recycled: the three views are found once and kept in the holder stored in the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.image_grid_item, null);
			holder = new ImageGridViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_view);
			holder.selectedMark = (ImageView) convertView.findViewById(R.id.checkmark);
			holder.label = (TextView) convertView.findViewById(R.id.bottom_label);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}
		// Logs the list size and the position on every bind.
		Logger.log("ImageGridAdapter", "mDataList=" + items.size() + "  position=" + position);

		ImageItem item = items.get(position);
		GridImageLoader.getInstance(context).displayImage(holder.thumbnail, item.thumbnailPath, item.sourcePath);
		// Both branches set the mark image, its visibility and the label background, so a recycled
		// cell never keeps the previous item's selection look. Example: a selected item under the
		// tag PersonaldataActivity takes the else branch and shows no mark.
		if (item.isSelected && !"PersonaldataActivity".equals(sourceTag)) {
			holder.selectedMark.setImageDrawable(context.getResources().getDrawable(R.drawable.check_mark));
			holder.selectedMark.setVisibility(View.VISIBLE);

			holder.label.setBackgroundResource(R.drawable.bottom_bg);
		} else {
			holder.selectedMark.setImageDrawable(null);
			holder.selectedMark.setVisibility(View.GONE);
			holder.label.setBackgroundResource(R.color.bottom_bg_empty);
		}
		return convertView;
	}
}
