/*
 * Shows each image bucket as a square thumbnail of side itemSize, using the last entry of the
 * bucket's image list as its picture. Rows are recycled through the holder kept in the view tag.
 * Images go through GridImageLoader with both the thumbnail path and the source path.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.model.ImageBucket;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

	public ImageBucketAdapter(Context context, List<ImageBucket> mDataList, int itemSize) {
		super();
		this.context = context;
		this.buckets = mDataList;
		this.itemSize = itemSize;
	}

	private Context context;
	private int itemSize;
	private List<ImageBucket> buckets;

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageBucketViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_image_bucket, null);
			holder = new ImageBucketViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.bucket_img);
			convertView.setTag(holder);
		} else {
			holder = (ImageBucketViewHolder) convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		// The holder's layout params are edited in place to itemSize by itemSize.
		ViewGroup.LayoutParams params = holder.thumbnail.getLayoutParams();
		params.width = itemSize;
		params.height = itemSize;
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			// The last item is used, so a bucket of five images shows index 4.
			String thumbnailPath = bucket.imageList.get(bucket.imageList.size() - 1).thumbnailPath;
			String sourcePath = bucket.imageList.get(bucket.imageList.size() - 1 ).sourcePath;
			GridImageLoader.getInstance(context).displayImage(holder.thumbnail, thumbnailPath, sourcePath);
		} else {
			// An empty or null list clears the bitmap so a recycled row does not keep the previous
			// bucket's picture.
			holder.thumbnail.setImageBitmap(null);
		}

		return convertView;
	}

}
