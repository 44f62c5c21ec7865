/*
 * Fills an image picker grid. The first cell is always a centered camera icon. Every later cell
 * loads a thumbnail through GridImageLoader and shows a corner mark, selected or unselected. When
 * the grid is opened for "PersonaldataActivity", the selected mark is never shown.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.model.ImageItem;

import java.util.List;

public class ImageGridAdapter3 extends BaseAdapter {

	private Context context;
	private List<ImageItem> images;
	/**
	 * Stored as "" when null; it is only compared against "PersonaldataActivity".
	 */
	private String sourceName;

	public ImageGridAdapter3(Context context, List<ImageItem> images,
			String sourceName) {
		this.context = context;
		this.images = images;
		this.sourceName = sourceName;
		if (this.sourceName == null) {
			this.sourceName = "";
		}
	}

	@Override
	public int getCount() {
		return (images == null) ? 1 : images.size();
	}

	@Override
	public Object getItem(int i) {
		return images.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ImageGridViewHolder3 holder;
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.list_item_image_grid, null);
			holder = new ImageGridViewHolder3();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image_view);
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.selected_mark);
			holder.label = (TextView) convertView
					.findViewById(R.id.image_label);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder3) convertView.getTag();
		}

		// 获取图片信息
		ImageItem image = images.get(i);

		// 显示图片视图
		if (i == 0) {
			// 首图加载相机图标
			holder.thumbnail.setImageResource(R.drawable.ic_photo_camera);
			// The camera cell has no mark at all, unlike photo cells, which always show one of two
			// marks.
			holder.selectedMark.setImageDrawable(null);
			holder.selectedMark.setVisibility(View.GONE);
			holder.thumbnail.setScaleType(ImageView.ScaleType.MATRIX);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			holder.thumbnail.setLayoutParams(lp);
		} else {
			// The thumbnail path and the source path both go to the loader for this cell.
			GridImageLoader.getInstance(context).displayImage(holder.thumbnail,
					image.thumbnailPath, image.sourcePath);
			Resources r = context.getResources();
			// 设置图片选中效果
			if (image.isSelected && !"PersonaldataActivity".equals(sourceName)) {
				// Only a selected image opened from any source other than "PersonaldataActivity"
				// gets the selected mark. In every other case the mark is still shown, but in its
				// unselected form.
				holder.selectedMark.setImageDrawable(r
						.getDrawable(R.drawable.mark_corner_selected));
				holder.selectedMark.setVisibility(View.VISIBLE);
			} else {
				holder.selectedMark.setImageDrawable(r
						.getDrawable(R.drawable.mark_corner_unselected));
				holder.selectedMark.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
