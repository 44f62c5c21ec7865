/*
 * Listens to the image load of one photo pager page. When the bitmap arrives, the
 * PhotoPagerAdapter built for that page is refreshed. When loading fails, the failure type picks a
 * localized error string, shown in a short toast with the pager adapter's activity as context. The
 * start of a load is ignored.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;

class CheckPhotoImageListener extends SimpleImageLoadingListener {
	final CheckPhotoPagerAdapter pagerAdapter;
	/**
	 * The zoom helper made for this page's image view. It is kept here because the activity's own
	 * photoZoom is replaced as later pages are built.
	 */
	private final PhotoPagerAdapter photoZoom;

	CheckPhotoImageListener(CheckPhotoPagerAdapter checkPhotoPagerAdapter, PhotoPagerAdapter photoZoom) {
		pagerAdapter = checkPhotoPagerAdapter;
		this.photoZoom = photoZoom;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Refreshes the zoom of the page whose image loaded.
		photoZoom.update();

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		switch (failReason.getType()) {
		case IO_ERROR:
		    message = ResourceUtils.getString(pagerAdapter.activity.getApplicationContext(), R.string.error_io);
		    break;
		case DECODING_ERROR:
		    message = ResourceUtils.getString(pagerAdapter.activity.getApplicationContext(),
			    R.string.error_decoding);
		    break;
		case NETWORK_DENIED:
		    message = ResourceUtils
			    .getString(pagerAdapter.activity.getApplicationContext(), R.string.error_deny);
		    break;
		case OUT_OF_MEMORY:
		    message = ResourceUtils
			    .getString(pagerAdapter.activity.getApplicationContext(), R.string.error_memory);
		    break;
		case UNKNOWN:
		    message = ResourceUtils.getString(pagerAdapter.activity.getApplicationContext(),
			    R.string.error_unknow);
		    break;
		}
		Toast.makeText(pagerAdapter.activity, message, Toast.LENGTH_SHORT).show();

	}
}
