/*
 * Handles a login response. A body containing "ret":"0" is parsed into the adapter and the page
 * refreshed; otherwise a short toast asks the user to log out and log in again. Network failures
 * are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.adapter.MyPageAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class LoginCallBack extends RequestCallBack<String> {

	final MyPageAdapter adapter;

	public LoginCallBack(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.i(result);
		if (result.contains("\"ret\":\"0\"")) {
			// Both lists are emptied before parsing, so entries from an earlier response are
			// dropped.
			adapter.postList.clear();
			adapter.guestList.clear();
			MyPageAdapter.parseData(adapter, result, 0);
			MyPageAdapter.refreshData(adapter);
		} else {
			Toast.makeText(adapter.context, "登陆失效，请注销后重新登陆", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}
}
