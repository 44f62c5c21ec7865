/*
 * Builds the album list by reading every image row from MediaStore oldest first and grouping the
 * rows by bucket id, each image carrying its system thumbnail path from
 * ImageDataManager.loadThumbnails. One app-wide instance caches the result until a refresh is
 * asked for.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalriro.flypowersmart.model.ImageBucket;
import com.zalriro.flypowersmart.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the device's images into their albums (MediaStore buckets), read once and kept.
 */
public class ImageBucketHelper {

	private static ImageBucketHelper instance;
	private final ContentResolver resolver;
	private List<ImageBucket> buckets;

	private ImageBucketHelper(Context context) {
		// The application context is kept so the long-lived instance holds no activity.
		resolver = context.getApplicationContext().getContentResolver();
	}

	public static synchronized ImageBucketHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageBucketHelper(context);
		}
		return instance;
	}

	/** refresh re-reads MediaStore; otherwise the albums read last time are returned. */
	public synchronized List<ImageBucket> getImageBucketList(boolean refresh) {
		if (buckets == null || refresh) {
			// Thumbnails are read first into an id map so each image row only looks its own up; an
			// image without one gets a null thumbnailPath.
			Map<String, String> thumbs = ImageDataManager.loadThumbnails(resolver);
			// LinkedHashMap keeps albums in the order their first image appears; with DATE_ADDED
			// ascending, the album holding the oldest image comes first.
			Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_ADDED);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Columns follow the projection: 0 id, 1 path, 2 bucket id, 3 bucket name; an
					// album's name comes from its first row.
					ImageBucket bucket = byId.get(cursor.getString(2));
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = cursor.getString(3);
						byId.put(cursor.getString(2), bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.sourcePath = cursor.getString(1);
					item.thumbnailPath = thumbs.get(item.imageId);
					bucket.imageList.add(item);
				}
				cursor.close();
			}
			// A refresh builds a new list; lists returned earlier keep their old contents.
			buckets = new ArrayList<ImageBucket>(byId.values());
		}
		return buckets;
	}
}
