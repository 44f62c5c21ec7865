/*
 * Shows a local image in an ImageView, preferring the thumbnail when that file exists on disk and
 * otherwise the source path; one shared instance initialises the global Universal Image Loader
 * with default settings the first time it is needed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 相册网格里的本地图片：有缩略图文件时显示缩略图，否则显示原图；交给 Universal Image Loader
 * 以 "file://" 地址加载（异步、带内存缓存）。
 */
public class GridImageLoader {

	private static GridImageLoader instance;

	private GridImageLoader(Context context) {
		// Initialises only when no configuration is in place yet, so an earlier setup is left as
		// it was.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static synchronized GridImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new GridImageLoader(context);
		}
		return instance;
	}

	public void displayImage(ImageView imageView, String thumbPath, String sourcePath) {
		String path = !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()
				? thumbPath : sourcePath;
		// With neither path usable the view is cleared, so a recycled grid cell stops showing its
		// previous picture.
		if (TextUtils.isEmpty(path)) {
			imageView.setImageDrawable(null);
			return;
		}
		ImageLoader.getInstance().displayImage("file://" + path, imageView);
	}
}
