/*
 * Handles the user-info response. On success with "ret":"0" it stores the parsed UserInfoBean on
 * the adapter, loads its icon into the avatar view and dismisses the popup window. On network
 * failure it dismisses the popup and, if user info from an earlier response exists, shows that
 * icon instead.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.zalriro.flypowersmart.adapter.MyPageAdapter;
import com.zalriro.flypowersmart.beans.UserInfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UserInfoCallBack extends RequestCallBack<String> {

	final MyPageAdapter adapter;

	public UserInfoCallBack(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		LogUtils.i(e.toString());
		if (MyPageAdapter.getPopupWindow(adapter) != null) {
			MyPageAdapter.getPopupWindow(adapter).dismiss();
		}
		if (MyPageAdapter.getUserInfo(adapter) != null) {
			ImageLoader.getInstance().displayImage(MyPageAdapter.getUserInfo(adapter).errDesc.Icon, MyPageAdapter.getAvatarView(adapter));
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		// Any other response leaves the popup open and the stored info unchanged.
		if (result.contains("\"ret\":\"0\"")) {
			MyPageAdapter.setUserInfo(adapter, MyPageAdapter.getGson(adapter).fromJson(result, UserInfoBean.class));
			ImageLoader.getInstance().displayImage(MyPageAdapter.getUserInfo(adapter).errDesc.Icon, MyPageAdapter.getAvatarView(adapter));
			if (MyPageAdapter.getPopupWindow(adapter) != null) {
				MyPageAdapter.getPopupWindow(adapter).dismiss();
			}
		}
	}
}
