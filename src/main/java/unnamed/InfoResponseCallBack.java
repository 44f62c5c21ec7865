/*
 * Parses an HTTP reply into an InfoBean and shows a load-failed toast when its ret field is not
 * "0". A null bean, as Gson returns for an empty body, passes silently, as does a network failure.
 * A ret of "0" has no further effect here.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class InfoResponseCallBack extends RequestCallBack<String> {
	final ChangciNoteAdapter adapter;

	public InfoResponseCallBack(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onFailure(final HttpException error, final String msg) {}

	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {
		final InfoBean infoBean = new Gson().fromJson(responseInfo.result, InfoBean.class);
		if (infoBean == null || !infoBean.ret.contentEquals("0")) {
			if (infoBean != null) {
				ToastUtils.showToast(ChangciNoteAdapter.getContext(adapter), R.string.load_info_failed, Toast.LENGTH_SHORT);
			}
		}
	}
}
