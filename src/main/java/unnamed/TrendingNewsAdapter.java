/*
 * Binds the trending feed. Each row shows the author, the time, the text with an optional
 * "#subject#" prefix, counts and like state, and the first picture as a square. Row taps open the
 * author profile, the content opens topic details, and the share button opens topic details with a
 * different sign. The like area posts a like, and the picture loads the post's full photo set.
 * Network replies come back through LikeCallback2, which updates newsList and redraws, and
 * PostDetailCallback, which fills photoUrls and calls openPhotoViewer. The photoUrls list is
 * shared, so each gallery request replaces its contents.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.activity.PersonmainActiviity1;
import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.TrendingInfoBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class TrendingNewsAdapter extends BaseAdapter {

	private HttpUtils httpUtils;
	List<TrendingInfoBean.NewsData> newsList;
	Context context;
	/**
	 * Reused across gallery requests; PostDetailCallback clears and refills it before each viewer
	 * launch.
	 */
	ArrayList<String> photoUrls = new ArrayList<String>();

	public TrendingNewsAdapter(Context context,
			List<TrendingInfoBean.NewsData> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	/**
	 * 发送点赞请求
	 */
	void likePost(final int likeCount, final ImageView likeButton,
			final TextView countView, final int position) {
		// "like" and "type" both carry likeCount, which LikeClickListener always passes as 1.
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", newsList.get(position).ID);
		params.addBodyParameter("content", "0");
		params.addBodyParameter("like", Integer.toString(likeCount));
		params.addBodyParameter("type", Integer.toString(likeCount));
		httpUtils = new HttpUtils();
		// Each request uses a new HttpUtils, but all share ProtocolUtils.cookieStore, so the
		// stored session cookies go with the like.
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "https://appserv.example/SnsController/addResponse", params,
				new LikeCallback2(this, likeButton, position, countView));
	}

	/**
	 * 打开查看大图界面
	 */
	void openPhotoViewer(int position, ArrayList<String> photoUrls) {
		Intent intent = new Intent(context, CheckPhotoActivity.class);
		// NEW_TASK lets the viewer start from any Context, not just an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", photoUrls);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/**
	 * 打开查看目标
	 */
	void openTarget(String title, int sign, int position) {
		Intent intent = new Intent();
		// The tapped position is saved before navigating.
		PreferenceUtils.saveInt(context, "currentItem", position);
		// Only the two title literals choose a target. The profile literal passes the author's
		// UserID, while the topic literal passes the post ID and the caller's sign.
		if ("个人主页".equalsIgnoreCase(title)) {
			intent.setClass(context, PersonmainActiviity1.class);
			intent.putExtra("ID", newsList.get(position).UserID);
		} else if ("话题详情".equalsIgnoreCase(title)) {
			intent.setClass(context, TopicDetailActivity_New.class);
			intent.putExtra("postID", newsList.get(position).ID);
			intent.putExtra("sign", sign);
		}
		context.startActivity(intent);
	}

	/**
	 * 加载图集
	 */
	void loadPhotos(int position) {
		httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Only the post ID is sent; PostDetailCallback handles the reply.
		params.addBodyParameter("postID", newsList.get(position).ID);
		HttpHelper.postJsonWithParams("http://appserv.example/SnsController/getPostOf32", params,
				new PostDetailCallback(this));
	}

	public TrendingInfoBean.NewsData getNews(int position) {
		return newsList.get(position);
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getNews(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrendingViewHolder holder;
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_trend_layout, null);
			holder = new TrendingViewHolder(this);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_user_avatar);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.tv_publish_time);
			holder.position = (TextView) convertView.findViewById(R.id.tv_post);
			holder.content = (TextView) convertView.findViewById(R.id.tv_body);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.iv_picture);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.likeCount = (TextView) convertView
					.findViewById(R.id.tv_likecount);
			holder.commentCount = (TextView) convertView
					.findViewById(R.id.tv_headcount);
			holder.likeButton = (ImageView) convertView.findViewById(R.id.ibtn_like);
			holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.likeLayout);
			holder.shareButton = (ImageView) convertView.findViewById(R.id.ibtn_head);
			holder.viewCount = (TextView) convertView.findViewById(R.id.tv_watchcount);
			convertView.setTag(holder);
		} else {
			holder = (TrendingViewHolder) convertView.getTag();
		}
		TrendingInfoBean.NewsData data = newsList.get(position);
		// The default avatar is set before the async load, so a recycled row does not flash the
		// previous author's picture.
		holder.avatar.setImageResource(R.drawable.default_avatar);
		ImageLoader.getInstance().displayImage(data.Icon, holder.avatar);
		// 打开作者首页
		holder.rootLayout.setOnClickListener(new ProfileClickListener(this,
				position));

		// 加载评论数，点赞数等
		holder.likeCount.setText(data.responseLike);
		// Counts are shown as the raw strings from the bean; LikeCallback2 rewrites responseLike
		// after a like.
		holder.commentCount.setText(data.responseTotal);
		holder.viewCount.setText(data.ViewTimes);
		// 点赞状态
		if ("0".equalsIgnoreCase(data.isLike)) {
			// isLike "0" (any case) disables the button, marking the post as not yet liked; any
			// other value enables it.
			holder.likeButton.setEnabled(false);
		}else {
			holder.likeButton.setEnabled(true);
		}
		// Each listener is rebuilt on every bind, so it carries this row's position and holder.
		holder.likeLayout.setOnClickListener(new LikeClickListener(this, holder,
				position));

		// 打开话题详情
		holder.shareButton.setOnClickListener(new TopicClickListener(
				this, position));

		holder.userName.setText(data.UserName);
		// In the Chinese region, an empty CreateTime shows the fixed just-now text and any other
		// value is shown raw. Elsewhere, the time goes through NumberUtils.formatTime.
		if (MyApplication.getInstance().isChineseRegion()) {
			holder.createTime.setText(data.CreateTime.equals("") ? "刚刚" : data.CreateTime);
		} else {
			holder.createTime.setText(NumberUtils.formatTime(data.CreateTime));
		}
		
		holder.position.setText(data.Position);
		// Empty content hides the text and shows the divider in its place.
		if ("".contentEquals(data.Content)) {
			holder.content.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			String post = "";

			// A non-empty subject is wrapped in hashes and placed before the content; Subject
			// "Run" with Content "today" shows "#Run#today".
			if (!"".contentEquals(data.Subject)) {
				post = "#" + data.Subject + "#";
			}

			holder.content.setText(post + data.Content);
		}
		holder.content.setOnClickListener(new TopicContentClickListener(this,
				position));

		// Only the first file is displayed; a post with no files hides the picture.
		if (newsList.get(position).File.size() == 0) {
			holder.picture.setVisibility(View.GONE);
		} else {
			// 根据屏幕尺寸动态改变高和宽
			DisplayMetrics metric = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			// The side is the screen width minus 104 dp. If dip2px gives 312 px, a 1080 px wide
			// screen yields a 768 px square. The Activity cast above requires the context to be an
			// Activity.
			int hPadding = DensityUtil.dip2px(context, 104);
			int width = metric.widthPixels - hPadding;
			ViewGroup.LayoutParams lp = holder.picture.getLayoutParams();
			lp.height = width;
			lp.width = width;
			holder.picture.setVisibility(View.VISIBLE);
			// 加载图片
			holder.picture.setImageResource(R.drawable.default_error);
			// The error placeholder set just above stays visible until this load replaces it.
			ImageLoader.getInstance().displayImage(newsList.get(position).File.get(0), holder.picture);
			// 打开图集点击监听
			holder.picture.setOnClickListener(new ImageClickListener3(this, position));
		}
		return convertView;
	}

}
