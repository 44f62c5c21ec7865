/*
 * Backs a grid of picked images that ends with an "add" cell. getCount reserves one extra slot
 * after the images, isAddPosition recognises that slot, and getView draws either the add icon or
 * the image at that index in a square cell sized by columnWidth. Once nine images are held the
 * extra slot is dropped, so the grid shows exactly those nine images.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AddImageGridAdapter extends BaseAdapter {
	private Context context;
	MyApplication app;
	private List<ImageItem> images = new ArrayList<>();

	private int columnWidth;
	
	public AddImageGridAdapter(Context context, List<ImageItem> images,
			int columnWidth) {
		super();
		this.context = context;
		this.images = images;
		this.columnWidth = columnWidth;
		app = (MyApplication) this.context.getApplicationContext();

	}

	private boolean isAddPosition(int position) {
		int size = images == null ? 0 : images.size();
		return position == size;
	}

	@Override
	public int getCount() {
		// Example: 4 images give 5 cells with the add cell at position 4; 9 images give 9 cells
		// and no add cell; a null list gives only the add cell.
		return images == null ? 1 : (images.size() == 9 ? 9: images.size() + 1);
	}

	@Override
	public Object getItem(int position) {
		if (images != null && images.size() == 9) {
			return images.get(position);

		} else if (images != null && position >= 0 && position < images.size()) {
			return images.get(position);
		} else {
			// Positions outside the list, including the add cell, yield null.
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = View.inflate(context, R.layout.item_add_image, null);
		ImageView imageView = (ImageView) cell.findViewById(R.id.tt_choose_image_item_iv);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = columnWidth;
		params.height = columnWidth;
		Logger.log("Alex--getView", "gridviewWidth=" + columnWidth);
		if (isAddPosition(position)) {
			imageView.setImageResource(R.drawable.add_image_icon);
		} else {
			ImageItem toshow = images.get(position);
			GridImageLoader.getInstance(context).displayImage(imageView, toshow.thumbnailPath, toshow.sourcePath);

		}
		return cell;
	}
}
