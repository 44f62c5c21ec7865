/*
 * Supplies the photo viewer's pages, one per URL in the activity's urlList. Each page is an
 * inflated layout whose image view is filled through the shared ImageLoader. The inflated view
 * itself is returned as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckPhotoActivity;

/**
 * 图片数据节点
 */
public class CheckPhotoPagerAdapter extends PagerAdapter {
	final CheckPhotoActivity activity;

	public CheckPhotoPagerAdapter(CheckPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.urlList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page inflates a fresh layout and overwrites the activity's photoView and
		// photoZoom. Both track the most recently built page, which may not be the visible one.
		View fytViewGroup = View.inflate(activity.getApplicationContext(), R.layout.layout_fyt_viewpagergroup, null);
		CheckPhotoActivity.setPhotoView(activity, (ImageView) fytViewGroup.findViewById(R.id.singlePhotoView));
		activity.photoZoom = new PhotoPagerAdapter(CheckPhotoActivity.getPhotoView(activity));
		// 倒序显示图片
		ImageLoader.getInstance().displayImage(activity.urlList.get(activity.urlList.size() - 1 - position), CheckPhotoActivity.getPhotoView(activity),
			new CheckPhotoImageListener(this, activity.photoZoom));
		container.addView(fytViewGroup);
		return fytViewGroup;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}
}
