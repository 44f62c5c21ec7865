/*
 * Pager adapter for the image zoom screen. It builds one full-size ImageView per path up front and
 * loads each from local storage through the shared image loader. Page count comes from the path
 * list while pages come from the view list, so the caller must delete from both, through
 * removeView2, to keep them the same length.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalriro.flypowersmart.activity.ImageZoomActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter
{
	final ImageZoomActivity activity;
	private List<String> imagePaths = new ArrayList<String>();
	private ArrayList<ImageView> views = new ArrayList<ImageView>();

	public ImagePagerAdapter(ImageZoomActivity activity, List allImagePaths)
	{
		this.activity = activity;
		imagePaths = allImagePaths;
		int count = allImagePaths.size();
		for (int i = 0; i != count; i++)
		{
			ImageView imageView = new ImageView(activity);
			ImageLoader.getInstance().displayImage(
					"file://" + (String) allImagePaths.get(i), imageView);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			views.add(imageView);
		}
	}

	public void removeView2(int position)
	{
		if (position + 1 <= views.size()) {
			views.remove(position);
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// This is guarded because, after a deletion, the view at this position may already be gone
		// from the list; then nothing is removed.
		if (views.size() >= position + 1)
			((ViewPager) container).removeView(views.get(position));
		else {
			return;
		}
	}
	@Override
	public int getCount() {
		return imagePaths.size();
	}

	/**
	 * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, since deletions
	 * shift positions.
	 */
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = views.get(position);
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	
}
