package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Handles the like response. Failures are ignored, so the row stays unliked and can be tapped
 * again.
 */
class LikeCallback2 extends RequestCallBack<String> {
	final TrendingNewsAdapter adapter;
	private final ImageView likeButton;
	private final int position;

	LikeCallback2(TrendingNewsAdapter adapter, ImageView likeButton, int position, TextView countView) {
		this.adapter = adapter;
		this.likeButton = likeButton;
		this.position = position;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		LogUtils.w("================" + response.result);
		String result = response.result;
		// Success is detected by finding "ret":"0" in the raw text, not by parsing JSON.
		if (result.contains("\"ret\":\"0\"")) {
			// Enabling the button and setting isLike to "1" keeps the row marked liked after it is
			// recycled and rebound.
			this.likeButton.setEnabled(true);
			this.adapter.newsList.get(position).isLike = "1";
			// The new count is the stored count plus one ("12" becomes "13"). It is written back
			// to the bean and the list is redrawn, so a recycled row is not touched.
			int countNum = Integer.parseInt(this.adapter.newsList.get(position).responseLike) + 1;
			this.adapter.newsList.get(position).responseLike = countNum
					+ "";
			this.adapter.notifyDataSetChanged();
			MobclickAgent.onEvent(this.adapter.context, "LikeCount");
		}
	}
}
