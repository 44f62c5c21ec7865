/*
 * Binds feed posts to list rows: avatar, name, time, location, text, like and reply counts, brand,
 * and a photo area laid out by the number of images. Taps are wired to small listener classes that
 * call back into this adapter. These calls open a profile or topic page, open the photo viewer, or
 * send like and unlike requests. Like requests are gated by likeReady, which the like callbacks
 * reset after writing the new like state into newsList and redrawing. The screen width, read once
 * at construction, sizes every grid column and the single image.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TrendingInfoBean.NewsData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.zalriro.flypowersmart.views.RippleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedAdapter extends BaseAdapter {

	Context context;
	List<NewsData> newsList;
	/**
	 * ShareClickListener reads this to pick which share event to post, for values 4, 5 and 6.
	 */
	int type;
	private HttpUtils httpUtils;
	/**
	 * Written in getView for each row that has photos and read within the same call; it carries
	 * nothing between rows.
	 */
	private int columnCount;
	private int screenWidth = 1080;
	/**
	 * While true, avatar taps do not open the profile page; set through setClickLocked.
	 */
	boolean clickLocked = false;
	/**
	 * True when no like or unlike request is in flight.
	 */
	boolean likeReady = true;
	

	public NewsFeedAdapter(Context context, List<NewsData> newsList, int type) {
		super();
		this.context = context;
		this.newsList = newsList;
		// With a null context the defaults stay: screenWidth 1080 and maxImageHeight 1. On a
		// 1080-wide display the cap becomes 1080 * 3 / 5 = 648.
		if (this.context != null) {
			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			screenWidth = manager.getDefaultDisplay().getWidth();
			maxImageHeight = (screenWidth * 3) / 5;
		}
		this.type = type;
	}

	// 点赞
	void sendLike(int isLike, TextView view, int position) {
		// The body carries the post ID, content "0", and isLike as both like and type;
		// LikeRippleListener passes 1.
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", newsList.get(position).ID);
		params.addBodyParameter("content", "0");
		params.addBodyParameter("like", Integer.toString(isLike));
		params.addBodyParameter("type", Integer.toString(isLike));
		// A new client is made on each call but shares ProtocolUtils.cookieStore, so the request
		// carries the stored cookies.
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://server.example/SnsController/addResponse", params, new LikeCallback(this, view, position));
	}

	// 浏览大图
	void openImageViewer(int index, ArrayList<String> photos) {
		// FLAG_ACTIVITY_NEW_TASK lets the viewer start from a context that is not an Activity. The
		// photo list goes under "urllist" and the start index under "position".
		Intent intent = new Intent(context, CheckPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", photos);
		intent.putExtra("position", index);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	// 取消点赞
	void cancelLike(TextView view, int position) {
		// Only the post ID is sent; on success UnlikeCallback decrements the stored count and sets
		// isLike to "0".
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", newsList.get(position).ID);
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://server.example/SnsController/deleteLike", params, new UnlikeCallback(this, view, position));
	}

	// 页面跳转
	void openPage(String action, int type, int currentItemNum) {
		Intent intent = new Intent();
		// The tapped row index is saved under "currentItem" before the page opens.
		PreferenceUtils.putInt(context, "currentItem", currentItemNum);

		// Actions are matched ignoring case. A profile receives the poster's UserID; a topic
		// detail receives the post ID and the type as "sign".
		if ("个人主页".equalsIgnoreCase(action)) {
			intent.setClass(context, PersonmainActiviityNew.class);
			intent.putExtra("ID", newsList.get(currentItemNum).UserID);
		} else if ("话题详情".equalsIgnoreCase(action)) {
			intent.setClass(context, TopicDetailActivity_New.class);
			intent.putExtra("postID", newsList.get(currentItemNum).ID);
			intent.putExtra("sign", type);
		}
		context.startActivity(intent);
	}

	public void setClickLocked(boolean clickLocked) {
		this.clickLocked = clickLocked;
	}

	/**
	 * Caps the single-image height; the constructor sets it to three fifths of the screen width.
	 */
	private int maxImageHeight = 1;

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsViewHolder holder;
		// New rows look up every view once and keep them in a NewsViewHolder in the tag. Recycled
		// rows reuse that holder, so every view below is rebound on each call.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.newsfeed_list_item, null);
			holder = new NewsViewHolder(this);

			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_item_user_avatar);

			holder.nameText = (TextView) convertView.findViewById(R.id.txt_item_username);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_item_time);
			holder.locationText = (TextView) convertView.findViewById(R.id.txt_item_location);
			holder.contentText = (TextView) convertView.findViewById(R.id.txt_item_content);

			holder.photoGrid = (NoScrollGridView) convertView.findViewById(R.id.grid_item_photos);
			holder.sideImageGrid = (NoScrollGridView) convertView.findViewById(R.id.grid_side_images);

			holder.totalCountText = (TextView) convertView.findViewById(R.id.txt_item_messagecount);
			holder.likeCountText = (TextView) convertView.findViewById(R.id.txt_item_likecount);

			holder.replyCountText = (TextView) convertView.findViewById(R.id.txt_item_replycount);
			holder.brandText = (TextView) convertView.findViewById(R.id.txt_newfeed_brand);

			holder.singleImage = (ImageView) convertView.findViewById(R.id.img_item_photo);

			holder.menuButton = (ImageView) convertView.findViewById(R.id.img_item_useraction);
			holder.likeRipple = (RippleView) convertView.findViewById(R.id.like_ripple);
			holder.actionLayout = convertView.findViewById(R.id.relativeLayout_btn_item_share);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		holder.contentText.setMaxLines(6);

		final NewsData data = newsList.get(position);

		// Listeners are recreated on each bind so they capture this row's data and position rather
		// than those of the recycled row.
		holder.menuButton.setOnClickListener(new PosterClickListener(this, data));

		// The placeholder is set first so a recycled avatar does not show the previous poster
		// until the new icon loads.
		holder.avatar.setImageResource(R.drawable.img_grxx_default);
		ImageLoader.getInstance().displayImage(data.Icon, holder.avatar);
		holder.avatar.setOnClickListener(new AvatarClickListener(this, position));

		holder.nameText.setText(data.UserName);

		// Both branches use CreateTime; only when isChinaCountry is set does an empty time become
		// the literal 刚刚.
		String time = null;
		if (!MyApplication.getInstance().isChinaCountry) {
			time = data.CreateTime;
		} else {
			time = data.CreateTime;
			if (TextUtils.isEmpty(data.CreateTime)) {
				time = "刚刚";
			}
		}
		holder.timeText.setText(time);
		holder.locationText.setText(data.Position);

		// Content must be non-null. Text that is empty after trimming hides the view; otherwise
		// the untrimmed text is shown.
		if (TextUtils.isEmpty(data.Content.trim())) {
			holder.contentText.setVisibility(View.GONE);

		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(data.Content);
		}

		// 点赞
		holder.likeCountText.setText(data.responseLike);
		LogUtils.i("isLike===========" + data.isLike);
		// The enabled state records the like state: "0" disables the view and any other value,
		// null included, enables it. LikeRippleListener reads it to choose like or unlike.
		if ("0".equalsIgnoreCase(data.isLike)) {
			holder.likeCountText.setEnabled(false);
		} else {
			holder.likeCountText.setEnabled(true);
		}

		holder.likeRipple.setOnRippleCompleteListener(new LikeRippleListener(this, holder, position));

		holder.totalCountText.setText(data.responseTotal);

		// brand and File must be non-null from here on.
		holder.singleImage.setImageResource(R.drawable.icon_help_default);
		if (!data.brand.isEmpty()) {
			holder.brandText.setText(data.brand);
		} else {
			holder.brandText.setText("");
		}
		if (data.File.size() > 0) {
			holder.sideImageGrid.setVisibility(View.VISIBLE);
			holder.photoGrid.setVisibility(View.VISIBLE);

			// One, two and three images use that many columns, four and five use two, and six or
			// more use three. Example: four images on a 1080 screen give 1080 / 2 = 540 per
			// column.
			switch (data.File.size()) {
			case 1:
				columnCount = 1;
				break;
			case 2:
				columnCount = 2;
				break;
			case 3:
				columnCount = 3;
				break;
			case 4:
				columnCount = 2;
				break;
			case 5:
				columnCount = 2;
				break;
			case 6:
				columnCount = 3;
				break;
			default:
				columnCount = 3;
				break;
			}
			holder.photoGrid.setNumColumns(columnCount);
			holder.photoGrid.setHorizontalSpacing(10);
			holder.photoGrid.setVerticalSpacing(10);
			int columnWidth = screenWidth / columnCount;
			// A single image hides both grids and is shown full-width, with its height derived
			// from width= and height= in its path.
			if (data.File.size() == 1) {
				holder.sideImageGrid.setVisibility(View.GONE);
				holder.photoGrid.setVisibility(View.GONE);

				holder.singleImage.setImageResource(R.drawable.icon_help_default);
				holder.singleImage.setVisibility(View.VISIBLE);

				ViewGroup.LayoutParams params = holder.singleImage.getLayoutParams();
				// 图片地址中带有 width= 和 height= 参数
				int widthIndex = data.File.get(0).indexOf("width=");
				int heightIndex = data.File.get(0).indexOf("height=");
				int w = 0;
				if (widthIndex >= 0) {
					// The width text runs from after "width=" to the next '&' or the end. Example:
					// for ...?width=1200&height=800, the text 1200 goes to NumberUtils.toInt.
					int widthEnd = data.File.get(0).indexOf('&', widthIndex + 6);
					w = NumberUtils.toInt(data.File.get(0).substring(widthIndex + 6, widthEnd < 0 ? data.File.get(0).length() : widthEnd));
				}
				// The height text runs from after "height=" to the end of the string, so in the
				// example it is 800 because height= comes last.
				int h = NumberUtils.toInt(data.File.get(0).substring(heightIndex + 7, data.File.get(0).length()));
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				params.width = screenWidth;
				// Keeps the aspect ratio at full width, then applies the cap. Example: 800 * 1080
				// / 1200 = 720, capped to 648. Without a usable width the cap is used.
				int finalHeight = w > 0 ? (h * screenWidth) / w : maxImageHeight;
				if (finalHeight > maxImageHeight) {
					params.height = maxImageHeight;
				} else {
					params.height = finalHeight;
				}
				holder.singleImage.setLayoutParams(params);
				ImageLoader.getInstance().displayImage(data.File.get(0), holder.singleImage);

				holder.singleImage.setOnClickListener(new ImageClickListener(this, position, data));
			} else if (data.File.size() == 5) {
				holder.singleImage.setVisibility(View.GONE);
				int sideWith = screenWidth / (columnCount + 1);

				holder.sideImageGrid.setVisibility(View.VISIBLE);
				holder.sideImageGrid.setNumColumns(columnCount + 1);
				holder.sideImageGrid.setHorizontalSpacing(10);
				holder.sideImageGrid.setVerticalSpacing(10);

				PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(context, data.File.subList(3, 5), columnWidth);
				holder.photoGrid.setAdapter(photoGridAdapter);

				PhotoGridAdapter sideAdapter = new PhotoGridAdapter(context, data.File.subList(0, 3), sideWith);
				holder.sideImageGrid.setAdapter(sideAdapter);
				// Side-grid taps go through ExtraImageClickListener, which opens the viewer offset
				// by two.
				holder.sideImageGrid.setOnItemClickListener(new ExtraImageClickListener(this, data));
			} else {
				// Two, three, four, and six or more images use only the main grid, with
				// columnWidth per cell.
				holder.singleImage.setVisibility(View.GONE);
				holder.sideImageGrid.setVisibility(View.GONE);
				PhotoGridAdapter adapter = new PhotoGridAdapter(context, data.File, columnWidth);
				holder.photoGrid.setAdapter(adapter);
			}
			// Main-grid taps pass the grid position straight to the viewer.
			holder.photoGrid.setOnItemClickListener(new ImageGridClickListener(this, data));
		} else {
			holder.singleImage.setVisibility(View.GONE);
			holder.sideImageGrid.setVisibility(View.GONE);
			holder.photoGrid.setVisibility(View.GONE);
		}

		/**
		 * 分享的监听事件
		 */
		holder.actionLayout.setOnClickListener(new ShareClickListener(this, data));
		/**
		 * 判断是否是中文环境 国际版不现实分享
		 */

		if (!MyApplication.getInstance().isChinaCountry) {
			holder.actionLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	
}
