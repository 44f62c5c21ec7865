/*
 * Keeps one app-wide list of every image on external storage, newest first, each with its id, file
 * path and system thumbnail path. loadImages builds the list on its first call or on refresh and
 * otherwise returns the cached one; loadThumbnails is also used by ImageBucketHelper.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalriro.flypowersmart.model.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All images on the device, newest first, read once from MediaStore and kept (app-wide singleton).
 */
public class ImageDataManager {

	private static ImageDataManager instance;
	private final ContentResolver resolver;
	private List<ImageItem> images;

	private ImageDataManager(Context context) {
		// The application context is taken so the singleton keeps no activity alive.
		resolver = context.getApplicationContext().getContentResolver();
	}

	public static synchronized ImageDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new ImageDataManager(context);
		}
		return instance;
	}

	/** refresh re-reads MediaStore; otherwise the list read last time is returned. */
	public synchronized List<ImageItem> loadImages(boolean refresh) {
		// Being synchronized, two threads calling at once can't both query MediaStore or see a
		// half-filled list.
		if (images == null || refresh) {
			// The list is replaced before filling, so one handed out earlier keeps its old
			// contents.
			images = new ArrayList<ImageItem>();
			Map<String, String> thumbs = loadThumbnails(resolver);
			// DATE_ADDED descending puts the newest image first.
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
					null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.sourcePath = cursor.getString(1);
					// Null when the system holds no thumbnail for this image.
					item.thumbnailPath = thumbs.get(item.imageId);
					images.add(item);
				}
				cursor.close();
			}
		}
		return images;
	}

	/** image id -> path of its system thumbnail. */
	@SuppressWarnings("deprecation")
	static Map<String, String> loadThumbnails(ContentResolver resolver) {
		Map<String, String> thumbs = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// If an image has several thumbnail rows, the last one read wins.
				thumbs.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// An empty map rather than null when the query gives no cursor, so callers can look up
		// without checking.
		return thumbs;
	}
}
