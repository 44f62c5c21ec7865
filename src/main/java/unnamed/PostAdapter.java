/*
 * Binds a list of posts to list_item_post rows, each showing an avatar, text, a like count and an
 * image layout chosen by how many images the post has. getView builds or reuses a PostViewHolder
 * and attaches fresh listeners to each row, since rows are recycled. Those listeners open the
 * photo viewer, a profile or topic page or a post menu dialog, or post a ListItem on the EventBus.
 * Likes go through sendLike or cancelLike, which share the likeEnabled flag so one like request
 * runs at a time; on success they change the stored item and call notifyDataSetChanged, and
 * getView redraws the row from data.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.PushedBeans.PushedData.PostListData;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.NoScrollGridView;
import com.zalriro.flypowersmart.views.RippleView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends BaseAdapter {
	Context context;
	List<PostListData> data;
	/**
	 * Column count for the image grid of the row being bound; getView rewrites it before each use.
	 */
	private int columnCount;
	private HttpUtils httpUtils;
	/**
	 * Screen width in pixels; 1080 stays only when the adapter is built with a null context.
	 */
	private int screenWidth = 1080;
	/**
	 * While false, a tap on an avatar opens the profile page; AvatarClickListener2 ignores taps
	 * while it is true.
	 */
	boolean likeOpenEnabled = false;
	/**
	 * Guard shared by all rows: cleared when a like or unlike request starts and set again in both
	 * callbacks, so taps made during a request are ignored.
	 */
	boolean likeEnabled = true;
	/**
	 * Cap on the height of a single image, three fifths of the screen width; with a null context
	 * it stays 1.
	 */
	private int maxImageHeight = 1;
	/**
	 * Chooses the code that ShareClickListener2 posts; only 4, 5, 6 and 36 post anything.
	 */
	int listType;

	public PostAdapter(Context context, List<PostListData> data,int listType) {
		this.context = context;
		this.data = data;
		if (null != context) {
			screenWidth = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getWidth();
			// For example, a screen 720 pixels wide gives 720 * 3 / 5 = 432.
			maxImageHeight = screenWidth * 3 / 5;
		}
		
		this.listType = listType;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder postViewHolder;
		// A new row is inflated and its views are looked up once, then kept in the tag; a recycled
		// row reuses that holder.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.list_item_post, null);
			postViewHolder = new PostViewHolder();
			postViewHolder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_post_avatar);
			postViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_post_name);
			postViewHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_post_time);
			postViewHolder.locationText = (TextView) convertView
					.findViewById(R.id.tv_post_location);
			postViewHolder.contentText = (TextView) convertView
					.findViewById(R.id.tv_post_content);
			postViewHolder.imageGrid = (NoScrollGridView) convertView
					.findViewById(R.id.g_post_image);
			postViewHolder.smallImageGrid = (NoScrollGridView) convertView
					.findViewById(R.id.g_post_extra_image);
			postViewHolder.responseCount = (TextView) convertView
					.findViewById(R.id.tv_post_response_count);
			postViewHolder.likeCount = (TextView) convertView
					.findViewById(R.id.tv_like_count);
			postViewHolder.shareCount = (TextView) convertView
					.findViewById(R.id.tv_share_text);
			postViewHolder.brandText = (TextView) convertView
					.findViewById(R.id.tv_post_brand);
			postViewHolder.singleImage = (ImageView) convertView
					.findViewById(R.id.iv_post_opt);
			postViewHolder.shareButton = (ImageView) convertView
					.findViewById(R.id.iv_share_button);
			postViewHolder.likeRipple = (RippleView) convertView
					.findViewById(R.id.like_ripple);
			postViewHolder.itemView = convertView.findViewById(R.id.rl_post_item);
			convertView.setTag(postViewHolder);
		} else {
			postViewHolder = (PostViewHolder) convertView.getTag();
		}
		postViewHolder.contentText.setMaxLines(6);// 攻略的最大行数
		final PostListData item = data.get(position);
		// Listeners are replaced on every bind, because a recycled row would otherwise act on the
		// post it showed before.
		postViewHolder.shareButton.setOnClickListener(new PostMenuClickListener(item));
		// 设置头像图片和点击
		postViewHolder.avatar.setImageResource(R.drawable.header_dedault);
		ImageLoader.getInstance().displayImage(item.getIcon(),
				postViewHolder.avatar);
		postViewHolder.avatar.setOnClickListener(new AvatarClickListener2(position));
		 String createTime ="";
		// An empty create time is replaced by a fixed placeholder text only when isChinaCountry is
		// true; otherwise the stored value is shown as it is.
		if(MyApplication.getInstance().isChinaCountry){
			createTime = item.getCreateTime();
			if (TextUtils.isEmpty(item.getCreateTime())) {
				createTime = "刚刚";
			}
			
		}else{
			createTime =  item.getCreateTime();
		}
		// 设置头部文字内容
		postViewHolder.nameText.setText(item.getUserName());
		postViewHolder.timeText.setText(createTime);
		postViewHolder.locationText.setText(item.getPosition());
		// Empty content hides the text view, and non-empty content makes it visible again, since
		// the row may have been hidden for an earlier post.
		if (TextUtils.isEmpty(item.getContent())) {
			postViewHolder.contentText.setVisibility(View.GONE);
		} else {
			postViewHolder.contentText.setVisibility(View.VISIBLE);
			postViewHolder.contentText.setText(item.getContent());
		}
		// 设置点赞状态
		postViewHolder.likeCount.setText(item.getResponseLike());
		LogUtils.i("isLike==========="+item.getIsLike());
		// The like count's enabled state marks the post as liked: "0", in any case, disables it,
		// and any other value, null included, enables it. LikeRippleListener2 reads this state to
		// choose between like and unlike.
		if ("0".equalsIgnoreCase(item.getIsLike())) {
			postViewHolder.likeCount.setEnabled(false);
		} else {
			postViewHolder.likeCount.setEnabled(true);
		}
		// 设置点赞点击事件
		postViewHolder.likeRipple.setOnRippleCompleteListener(new LikeRippleListener2(postViewHolder, position));
		postViewHolder.responseCount.setText(item.getResponseTotal());
		postViewHolder.singleImage.setImageResource(R.drawable.option_defaultxhdpi);
		// An empty brand sets empty text, so a recycled row drops the brand it showed before.
		if (!(item.getBrand().isEmpty())) {
			postViewHolder.brandText.setText(item.getBrand());

		} else {
			postViewHolder.brandText.setText("");
		}
		// One image uses the full-width singleImage, five are split into a two-column row and a
		// three-column row, and any other count fills imageGrid alone. A post with no images hides
		// all three views.
		if (item.getFile().size() > 0) {
			postViewHolder.smallImageGrid.setVisibility(View.VISIBLE);
			postViewHolder.imageGrid.setVisibility(View.VISIBLE);
			// Columns per image count: 1 gives 1, 2 gives 2, 3 gives 3, 4 gives 2 (a 2x2 grid), 5
			// gives 2, and 6 or more give 3.
			switch (item.getFile().size()) {
			case 1:
				columnCount = 1;
				break;
			case 2:
				columnCount = 2;
				break;
			case 3:
				columnCount = 3;
				break;
			case 5:
				columnCount = 2;
				break;
			case 4:
				columnCount = 2;
				break;
			case 6:
				columnCount = 3;
				break;
			default:
				columnCount = 3;
				break;
			}
			postViewHolder.imageGrid.setNumColumns(columnCount);
			postViewHolder.imageGrid.setHorizontalSpacing(10);
			postViewHolder.imageGrid.setVerticalSpacing(10);
			// Cell width passed to PhotoGridAdapter, for example 1080 / 3 = 360 for a three-column
			// grid.
			int iWidth = screenWidth / columnCount;
			// A single image hides both grids and shows singleImage, sized from the width and
			// height in its URL.
			if (item.getFile().size() == 1) {
				postViewHolder.smallImageGrid.setVisibility(View.GONE);
				postViewHolder.imageGrid.setVisibility(View.GONE);
				postViewHolder.singleImage
						.setImageResource(R.drawable.option_defaultxhdpi);
				postViewHolder.singleImage.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams layoutParams = postViewHolder.singleImage
						.getLayoutParams();
				String firstImageUrl = item.getFile().get(0);

				// the image size is encoded in the URL as "width=" and "height=" parameters
				int picWidth = NumberUtils.parseInt(firstImageUrl.substring(
						firstImageUrl.indexOf("width=") + 6,
						firstImageUrl.indexOf("width=") + 10));
				int picHeight = NumberUtils.parseInt(firstImageUrl.substring(
						firstImageUrl.indexOf("height=") + 7, firstImageUrl.length()));
				layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				// The width is the full screen width; the height is derived next from the image's
				// aspect ratio.
				layoutParams.width = screenWidth;
				// Scales to full screen width and keeps the aspect ratio, e.g. 600 * 1080 / 800 =
				// 810, which is then capped at 648. Without a usable width the cap is used.
				int intHeight = picWidth > 0 ? picHeight * screenWidth / picWidth : maxImageHeight;
				if (intHeight > maxImageHeight) {
					layoutParams.height = maxImageHeight;
				} else {
					layoutParams.height = intHeight;
				}

				postViewHolder.singleImage.setLayoutParams(layoutParams);
				// The load starts after the layout params are set, so the image goes into a box
				// that is already sized.
				ImageLoader.getInstance().displayImage(item.getFile().get(0),
						postViewHolder.singleImage);
				postViewHolder.singleImage
						.setOnClickListener(new ImageClickListener2(position, item));
			} else if (item.getFile().size() == 5) {
				postViewHolder.singleImage.setVisibility(View.GONE);
				// With columnCount 2 the lower grid gets three columns, so on a 1080 screen the
				// first two images are 540 wide and the last three are 360.
				int smallWidth = screenWidth / (columnCount + 1);
				postViewHolder.smallImageGrid.setVisibility(View.VISIBLE);
				postViewHolder.smallImageGrid.setNumColumns(columnCount + 1);
				postViewHolder.smallImageGrid.setHorizontalSpacing(10);
				postViewHolder.smallImageGrid.setVerticalSpacing(10);
				// subList(0, 2) and subList(2, 5) split the five URLs into the top two and the
				// bottom three; ExtraGridItemClickListener adds 2 back to map a tap onto the full
				// list.
				postViewHolder.imageGrid.setAdapter(new PhotoGridAdapter(
						context, item.getFile().subList(0, 2), iWidth));
				postViewHolder.smallImageGrid.setAdapter(new PhotoGridAdapter(
						context, item.getFile().subList(2, 5), smallWidth));
				postViewHolder.smallImageGrid.setOnItemClickListener(new ExtraGridItemClickListener(item));
			} else {
				// Counts other than 1 and 5 show every URL in imageGrid alone, with the other two
				// image views hidden.
				postViewHolder.singleImage.setVisibility(View.GONE);
				postViewHolder.smallImageGrid.setVisibility(View.GONE);
				postViewHolder.imageGrid.setAdapter(new PhotoGridAdapter(
						context, item.getFile(), iWidth));
			}
			// Set in every branch that has images, including the single-image case, where
			// imageGrid is hidden and singleImage takes the taps.
			postViewHolder.imageGrid.setOnItemClickListener(new FileGridItemClickListener(item));
		} else {
			postViewHolder.singleImage.setVisibility(View.GONE);
			postViewHolder.smallImageGrid.setVisibility(View.GONE);
			postViewHolder.imageGrid.setVisibility(View.GONE);
		}
		// The rl_post_item view carries the share action through ShareClickListener2.
		postViewHolder.itemView.setOnClickListener(new ShareClickListener2(item));
		
		//非国内屏蔽功能
		if(!MyApplication.getInstance().isChinaCountry){
			postViewHolder.itemView.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Opens CheckPhotoActivity on the post's full URL list, starting at index;
	 * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
	 */
	private void openPhotos(int index,ArrayList<String> url) {
		Intent intent = new Intent(context, CheckPhotoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", url);
		intent.putExtra("position", index);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Saves position as "currentItem" in preferences, then opens PersonmainActiviityNew with the
	 * row's user ID or TopicDetailActivity_New with the post ID and type as "sign". The choice
	 * comes from comparing name, ignoring case, with the two page names.
	 */
	private void openPage(String name, int type, int position) {
		Intent intent = new Intent();
		PreferenceUtils.put(context, "currentItem", position);
		if ("个人主页".equalsIgnoreCase(name)) {
			intent.setClass(context, PersonmainActiviityNew.class);
			intent.putExtra("ID", data.get(position).getUserID());
		} else if ("话题详情".equalsIgnoreCase(name)) {
			intent.setClass(context, TopicDetailActivity_New.class);
			intent.putExtra("postID", data.get(position).getID());
			intent.putExtra("sign", type);
		}
		context.startActivity(intent);
	}

	/**
	 * Posts a like for data[position]. On a "ret":"0" reply, the item's stored count goes up by
	 * one and the list is redrawn, so a recycled row shows the new value.
	 */
	private void sendLike(final int type, final TextView TextView_likeCount, final int position) {

		// The type is sent both as "like" and as "type", and content is fixed at "0".
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("postID", data.get(position).getID());
		requestParams.addBodyParameter("content", "0");
		requestParams.addBodyParameter("like", Integer.toString(type));
		requestParams.addBodyParameter("type", Integer.toString(type));
		// A new HttpUtils is made for each request and given the ProtocolUtils cookie store, so
		// the request carries its cookies.
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.example/SnsController/addResponse",
				requestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						likeEnabled = true;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Success is found by searching the raw reply for the text "ret":"0", not
						// by parsing JSON; any other reply leaves the item unchanged.
						if (arg0.result.contains("\"ret\":\"0\"")) {
							// 添加成功
							data.get(position).setIsLike("1");
							// Starts from the stored count, so it must hold a plain integer;
							// anything else throws NumberFormatException.
							int likeCount = Integer
									.parseInt(data.get(position).getResponseLike()) + 1;
							data.get(position).setResponseLike(
									likeCount + "");
							notifyDataSetChanged();
							MobclickAgent.onEvent(context, "LikeCount");
						}
						// Reset after every reply, matched or not, so the next tap is accepted.
						likeEnabled = true;
					}
				});
	}

	/**
	 * Works like sendLike but posts only the post ID. On a "ret":"0" reply it marks the item not
	 * liked and lowers its stored count by one, which must parse as an integer.
	 */
	private void cancelLike(final TextView TextView_likeCount, final int position) {

		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("postID", data.get(position).getID());
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/deleteLike",
				requestParams, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						likeEnabled = true;
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						if (arg0.result.contains("\"ret\":\"0\"")) {
							data.get(position).setIsLike("0");
							int likeCount = Integer
									.parseInt(data.get(position).getResponseLike()) - 1;
							data.get(position).setResponseLike(
									likeCount + "");
							notifyDataSetChanged();
							MobclickAgent.onEvent(context, "LikeCount");
						}
						likeEnabled = true;

					}
				});
	}
	
	/**
	 * Keeps the row position rather than the item, so openPage looks up data[position] at click
	 * time.
	 */
	private class AvatarClickListener2 implements
	OnClickListener {
        private final int position;
        
        AvatarClickListener2(int position) {
			this.position = position;
		}
        @Override
		public void onClick(View v) {
        	if(!likeOpenEnabled)
        		openPage("个人主页", 0, position);
		}
	}
	
	/**
	 * Posts a ListItem holding the post and a code taken from listType: 4 posts 34, while 5, 6 and
	 * 36 pass through unchanged; other list types post nothing.
	 */
	private class ShareClickListener2 implements
	OnClickListener {
        private final PostListData post;
        
        ShareClickListener2(PostListData post) {
			this.post = post;
		}
        @Override
		public void onClick(View v) {
        	 MobclickAgent.onEvent(context, "MomentsShare");
			if (listType == 4) {
				EventBus.getDefault().post(
						new ListItem(post, 1, 34));

			} else if (listType == 5) {
				EventBus.getDefault().post(
						new ListItem(post, 1, 5));

			} else if (listType == 6) {
				EventBus.getDefault().post(
						new ListItem(post, 1, 6));

			}else if (listType == 36) {
				EventBus.getDefault().post(
						new ListItem(post, 1, 36));

			}
		}
	}
	
	/**
	 * Runs when the ripple completes. An enabled like count means the post is liked, so it sends
	 * an unlike; otherwise it sends a like with type 1.
	 */
	private class LikeRippleListener2 implements
	OnRippleClickListener {
      private final PostViewHolder postViewHolder;
		private final int position;
      LikeRippleListener2(PostViewHolder postViewHolder,int position) {
			this.postViewHolder = postViewHolder;
			this.position = position;
		}
      @Override
		public void onRipple(RippleView rippleView) {
			if (likeEnabled) {
				likeEnabled = false;
				if (postViewHolder.likeCount.isEnabled()) {
					cancelLike( postViewHolder.likeCount,position);
				} else {
					sendLike(1,  postViewHolder.likeCount,position );
				}
			}
		}
	};
	/**
	 * A tap position in the lower grid is offset by 2, so its first cell opens image 2 of the
	 * post's five.
	 */
	private class ExtraGridItemClickListener implements
	OnItemClickListener {
		private final PostListData post;
		ExtraGridItemClickListener(PostListData post) {
			this.post = post;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			openPhotos(position + 2,(ArrayList<String>) post.getFile());
		}
	}
	/**
	 * The grid position maps directly to the index in the post's file list.
	 */
	private class FileGridItemClickListener implements
	OnItemClickListener {
		private final PostListData post;
		FileGridItemClickListener(PostListData post) {
			this.post = post;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			openPhotos(position,(ArrayList<String>) post.getFile());
		}
	}
	/**
	 * Holds the post and the row position, and passes the position to openPhotos as the start
	 * index when singleImage is tapped.
	 */
	private class ImageClickListener2 implements
	OnClickListener {
		private final PostListData post;
		private final int position;
	       
	      ImageClickListener2(int position,PostListData post) {
				this.post = post;
				this.position = position;
			}
		  @Override
			public void onClick(View v) {
				openPhotos(position,(ArrayList<String>) post.getFile());
			}
	   }
	/**
	 * Opens a ChoiceDialog for the post's user ID and post ID when the share button is tapped.
	 */
	private class PostMenuClickListener implements OnClickListener {
        private final PostListData post;

        PostMenuClickListener(PostListData post) {
			this.post = post;
		}

		@Override
        public void onClick(View v) {
			new ChoiceDialog(context,post.getUserID(),post.getID()).show();
        }

    }
}
