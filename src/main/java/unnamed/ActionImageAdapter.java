/*
 * Feeds a gallery that reports Integer.MAX_VALUE items, so the same seven drawables repeat as the
 * user scrolls. Each position maps to index position % 7. The item whose position equals the
 * activity's galleryPosition is drawn large and nearly opaque from selectedImages. Every other
 * item is drawn small and faint from images.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;

import java.util.List;

/**
 *  类型对应的gallery图片展示适配器
 *  
 *
 */
public class ActionImageAdapter extends BaseAdapter {

	final ActionSettingActivity activity;
	
    /**
     * 静态图片集合
     */
	public List<Drawable> images = null;
	/**
	 * 动态图片集合
	 */
	public List<Drawable> selectedImages = null;
	/**
	 * 上下文
	 */
	public Context context = null;
	
	/**
	 * Both lists are read at indexes up to 6 through the modulo, so each must hold at least seven
	 * entries. The raw List parameters are stored unchecked as Drawable lists.
	 */
	public ActionImageAdapter(ActionSettingActivity activity,Context context, List images,List selectedImages) {
		this.activity = activity;
		this.images = images;
		this.selectedImages = selectedImages;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The huge count means scrolling never reaches an end; real content always comes from the
		// modulo lookup.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: position 9 gives index 2, the third drawable.
		return images.get(position % 7);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder2 holder = null;
		// A view is inflated and given a holder only when no recycled view is passed in; otherwise
		// the holder stored in the tag is reused.
		if(convertView == null){
			holder = new ImageHolder2(this);
			convertView = View.inflate(context,R.layout.item_gallery_image,null);
			holder.imageView = (ImageView)convertView.findViewById(R.id.gallery_image);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.item_gallery_layout);
			convertView.setTag(holder);
		}else{
            holder = (ImageHolder2)convertView.getTag();
        }

		// Selected items are 162dp square with alpha 250 and others are 94dp with alpha 100, on
		// the 0–255 alpha scale; dp values are converted to pixels for this screen.
		if(activity.galleryPosition == position){
			holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity,162),DensityUtil.dip2px(activity,162)));
			holder.imageView.setAlpha(250);
			holder.imageView.setImageDrawable(selectedImages.get(position % 7));
		}else{
			holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity,94),DensityUtil.dip2px(activity,94)));
			holder.imageView.setAlpha(100);
			holder.imageView.setImageDrawable(images.get(position % 7));
		}
		return convertView;
	}

}
