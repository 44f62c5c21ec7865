/*
 * Keeps the photo counter in step with the pager: on each page selection it shows the one-based
 * page number over the URL count, so page 0 of 5 reads "1/5".
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.zalriro.flypowersmart.activity.CheckPhotoActivity;

/**
 * 页面监听器
 */
public class CheckPhotoPageListener implements ViewPager.OnPageChangeListener {
	final CheckPhotoActivity activity;

	public CheckPhotoPageListener(CheckPhotoActivity checkPhotoActivity) {
		activity = checkPhotoActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		CheckPhotoActivity.getCounterText(activity).setText((arg0 + 1) + "/" + activity.urlList.size());
	}
}
