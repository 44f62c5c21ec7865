/*
 * Reports a class video download over the default EventBus with tag 46. Progress events carry the
 * numeric id and the byte counts, success posts status 1, and failure posts status -1 with empty
 * text.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ClassVideoCallback extends RequestCallBack<File> {
	private final String itemId;

	/**
	 * cid must be a decimal integer string, because onLoading parses it on every progress
	 * callback.
	 */
	ClassVideoCallback(String cid) {
		this.itemId = cid;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.debug("devlog0901", "onFailure"+msg);
		
		EventBus.getDefault()
		.post(new ListItem("",-1,46));
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		
		EventBus.getDefault().post(
				new ListItem(Integer.parseInt(itemId),total, current,
						0, 46));
	}

	@Override
	public void onStart() {
		
		Logger.debug("devlog0901", "开onStart下载"+itemId);
	
	}

	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		EventBus.getDefault()
		.post(new ListItem("success",1,46));

	}
}
