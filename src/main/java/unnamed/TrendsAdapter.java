/*
 * Lists trend posts as rows with a formatted creation time, a position, optional text and either
 * one image or a grid of images. A tap on a row is forwarded to the TrendsListener. Image taps go
 * through TrendImageClickListener or TrendItemClickListener to openPhotos, which starts
 * CheckPhotoActivity with the image URLs and a starting index. getView sets every field,
 * visibility and image on each call, so a recycled row does not keep another trend's state.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.UserMainTrendsBean;
import com.zalriro.flypowersmart.beans.UserMainTrendsBean.TrendsData;
import com.zalriro.flypowersmart.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TrendsAdapter extends BaseAdapter {
	private Context context;
	private List<UserMainTrendsBean.TrendsData> trends;
	/**
	 * Fallback width used when no context is given; otherwise the constructor replaces it with the
	 * display width.
	 */
	private int screenWidth = 1080;
	private boolean expanded = false;
	private int mode;
	// 图片的边长
	private int imageSize = 1;
	// 九宫格的列数
	private int columnCount;

	public TrendsAdapter(Context context, List<UserMainTrendsBean.TrendsData> trends, int mode) {
		this.context = context;
		this.trends = trends;
		if (context != null) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			this.screenWidth = wm.getDefaultDisplay().getWidth();
			// Three fifths of the screen width; for example 1080 px gives 648.
			this.imageSize = this.screenWidth * 3 / 5;
		}
		this.mode = mode;
	}

	/**
	 * 打开大图
	 * 
	 * @param position
	 *            第几项被点击了
	 * @param urlList
	 *            此项的所有图片
	 */
	final void openPhotos(int position, ArrayList<String> urlList) {
		Intent intent = new Intent(context, CheckPhotoActivity.class);
		// Starting an activity from a context that may not be an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", urlList);
		intent.putExtra("position", position);

		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/** Told which trend row was tapped (the member page opens the post). */
	public interface TrendsListener {
		void onTrendClick(UserMainTrendsBean.TrendsData trend);
	}

	private TrendsListener listener;

	public void setListener(TrendsListener listener) {
		this.listener = listener;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public int getCount() {
		return trends.size();
	}

	@Override
	public Object getItem(int arg0) {
		return trends.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		TrendViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.layout_item_trend, null);
			holder = new TrendViewHolder(this);
			holder.dateView = (TextView) view.findViewById(R.id.trend_date_tv);
			holder.positionView = (TextView) view
					.findViewById(R.id.trend_position_tv);
			holder.contentView = (TextView) view
					.findViewById(R.id.trend_text_tv);
			holder.imageGrid = (NoScrollGridView) view
					.findViewById(R.id.trend_images_gv);
			holder.singleImageView = (ImageView) view
					.findViewById(R.id.trend_image_iv);

			view.setTag(holder);
		} else {
			holder = (TrendViewHolder) view.getTag();
		}
		final UserMainTrendsBean.TrendsData trend = trends.get(position);
		// Each bind creates a new listener that captures this row's trend. The listener field is
		// read at tap time, so a listener set after binding still receives taps, and a null
		// listener makes taps do nothing.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onTrendClick(trend);
				}
			}
		});
		// The time format depends on the application-wide country flag. Both branches pass the
		// text before the first space and the whole formatted time to SpanUtil.buildSpan.
		if (MyApplication.getInstance().isChinaCountry) {
			String timeString = NumberUtils.formatTime(trend.CreateTime,
					"isChinese");
			String timeString1 = timeString.split(" ")[0];
			SpannableString builder = SpanUtil.buildSpan(timeString1,
					timeString, 30);
			holder.dateView.setText(builder);
			if (!TextUtils.isEmpty(trend.CreateTime)) {
			}

		} else {
			String timeString = NumberUtils.formatTime(trend.CreateTime,
					"isEn");
			String timeString1 = timeString.split(" ")[0];
			SpannableString builder = SpanUtil.buildSpan(timeString1,
					timeString, 30);
			holder.dateView.setText(builder);

		}
		holder.positionView.setText(trend.Position);
		if (TextUtils.isEmpty(trend.Content)) {
			holder.contentView.setVisibility(View.GONE);

		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(trend.Content);
		}
		// Resets a recycled image view to the dy placeholder before any new image loads.
		holder.singleImageView.setImageResource(R.drawable.dy);
		if (trend.File.size() > 0) {
			holder.imageGrid.setVisibility(ViewGroup.VISIBLE);
			switch (trend.File.size()) {
			case 1:
				// columnCount is adapter-wide state rewritten on every bind: one column for a
				// single image, three for two or more.
				columnCount = 1;
				break;
			default:
				columnCount = 3;
				break;
			}
			holder.imageGrid.setNumColumns(columnCount);
			// 图片宽度对应的值(px单位)
			int itemSize = DensityUtil.dpToPx(context, 72.0F);
			// A single image is shown in singleImageView as a fixed square of itemSize (72 dp)
			// while the grid is hidden.
			if (trend.File.size() == 1) {
				holder.imageGrid.setVisibility(View.GONE);
				holder.singleImageView.setImageResource(R.drawable.dy);
				holder.singleImageView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = holder.singleImageView
						.getLayoutParams();
				String url = trend.File.get(0);
				// Takes the four characters after width= and everything after height=; for a URL
				// ending in width=1080&height=720 these are 1080 and 720.
				String widthStr = url.substring(url.indexOf("width=") + 6, url.indexOf("width=") + 10) + "";
				String heightStr = url.substring(url.indexOf("height=") + 7, url.length());
				NumberUtils.parseSize(widthStr);
				NumberUtils.parseSize(heightStr);
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.width = itemSize;
				params.height = itemSize;
				holder.singleImageView.setLayoutParams(params);
				ImageLoader.getInstance().displayImage(trend.File.get(0), holder.singleImageView);
				// This listener passes the row position, not an image index, to openPhotos.
				holder.singleImageView.setOnClickListener(new TrendImageClickListener(this, position,trend));
			} else {
				// Two or more images go to the grid, which gets a new PhotoGridAdapter built with
				// itemSize on every bind.
				holder.singleImageView.setVisibility(View.GONE);
				PhotoGridAdapter gridAdapter = new PhotoGridAdapter(context,
						trend.File, itemSize);
				holder.imageGrid.setAdapter(gridAdapter);
			}

			holder.imageGrid.setOnItemClickListener(new TrendItemClickListener(this,trend));
		} else {
			// A trend with no images hides both image views.
			holder.singleImageView.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(ViewGroup.GONE);
		}

		return view;
	}

}
