/*
 * Supplies one full-size ImageView per URL to a paged picture flow, reusing a recycled ImageView
 * when one is passed in and letting Universal Image Loader fill it from the URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * ViewFlow adapter of a prize's detail pictures (AwardActivity): one full-size image per URL.
 */
public class ImageFlowAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> urls;

	public ImageFlowAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view that isn't an ImageView is not reused; a new one is made instead.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Layout params are set on every call because a fresh ImageView has none; they make the
		// picture fill the page.
		image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The picture loads asynchronously; position must be below getCount, since the URL is read
		// by that index.
		ImageLoader.getInstance().displayImage(urls.get(position), image);
		return image;
	}
}
