/*
 * Handles a tap on one image in a topic's photo grid. It passes brightness 0 to the row's
 * PathImageAdapter for the tapped image, then opens the gallery at that image with the topic's
 * full file list, and logs each path.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

class ImageGridClickListener2 implements AdapterView.OnItemClickListener {

	private final PathImageAdapter adapter;

	/**
	 * This is the topic's row index. The index given to onItemClick is the image's place within
	 * that row's grid.
	 */
	private final int position;
	final TopicAdapter2 owner;

	ImageGridClickListener2(TopicAdapter2 topicAdapter, PathImageAdapter pathAdapter, int index) {
		owner = topicAdapter;
		adapter = pathAdapter;
		position = index;
	}

	@Override
	public void onItemClick(AdapterView<?> adapt, View view, int index, long id) {

		ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_type);

		adapter.setBrightness(imageView, 0);
		owner.openPhotos(index, (ArrayList<String>) owner.topics.get(position).File);
		
		for (String s : owner.topics.get(position).File) {
			LogUtils.i(s);
		}

	}

}
