/*
 * Handles the latest-topics response. A body containing "ret":"0" is parsed with the adapter's
 * Gson into a PostBean, and its errDesc list becomes the adapter's topic list. The rest only logs
 * sizes and the second topic's user name; failures are ignored.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.MyPageAdapter;
import com.zalriro.flypowersmart.beans.PostBean;
import com.zalriro.flypowersmart.beans.PostBean.TopicData;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

/**
 * 用于获取最新帖子列表数据的回调
 **/
public class PostListCallBack extends RequestCallBack<String> {

	final MyPageAdapter adapter;

	public PostListCallBack(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		
		if(responseInfo.result.contains("\"ret\":\"0\"")) {
			PostBean resultBean = MyPageAdapter.getGson(adapter).fromJson(responseInfo.result, PostBean.class);
			// The raw cast needs errDesc to be an ArrayList at runtime; Gson builds List fields as
			// ArrayList by default.
			MyPageAdapter.setTopicList(adapter, (ArrayList) resultBean.errDesc);
			LogUtils.i(resultBean.errDesc.size() + "=============================================" + MyPageAdapter.getTopicList(adapter).size());
			if (resultBean.errDesc.size() > 1) {
				LogUtils.i(resultBean.errDesc.get(1).UserName + "=============================================" + ((PostBean.TopicData) MyPageAdapter.getTopicList(adapter).get(1)).UserName);
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

}
