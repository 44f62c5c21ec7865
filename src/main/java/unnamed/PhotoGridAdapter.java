/*
 * Fills a grid with square images of side imageSize from a list of paths, shown in reverse order;
 * NewsFeedAdapter uses it for its feed photo grids.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	private List<String> imagePaths = new ArrayList<String>();
	private Context context;
	private int imageSize;

	public PhotoGridAdapter(Context context, List<String> imagePaths, int imageSize) {
		super();
		this.context = context;
		this.imagePaths = imagePaths;
		this.imageSize = imageSize;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call with no recycling, which is why the lint warning
		// for the holder pattern is suppressed.
		convertView = View.inflate(context, R.layout.activity_newfeed_item_, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img_item_photo);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = imageSize;
		params.height = imageSize;
		imageView.setLayoutParams(params);
		// 图片按倒序显示
		ImageLoader.getInstance().displayImage(imagePaths.get(imagePaths.size() - 1- position), imageView);
		return convertView;
	}
}
