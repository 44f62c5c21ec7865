/*
 * Handles a finished file download by decoding the file into the adapter's avatar bitmap and
 * showing it in the avatar view; download failures are only logged.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.zalriro.flypowersmart.adapter.MyPageAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 用于下载最新的头像图标的回调
 **/
public class IconDownloadCallBack extends RequestCallBack<File> {

	final MyPageAdapter adapter;

	public IconDownloadCallBack(MyPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File file = responseInfo.result;
		InputStream fs;
		try {
			fs = new FileInputStream(file);
			adapter.avatarBitmap = BitmapFactory.decodeStream(fs);
			MyPageAdapter.getAvatarView(adapter).setImageBitmap(adapter.avatarBitmap);
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs outside the try block, so the host's icon URL is saved under "iconurl" even
		// when reading or decoding the file threw.
		PreferenceUtils.putString(adapter.context, "iconurl", MyPageAdapter.getHostInfo(adapter).info.Icon);

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(msg);
	}
}
