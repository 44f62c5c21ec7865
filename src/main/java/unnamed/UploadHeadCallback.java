/*
 * Parses the head-icon upload reply with the shared ZalriroApi.gson. It posts a ListItem tagged
 * 25, status 1, only when ret equals "0" exactly; failures are only logged, and other replies post
 * nothing.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.flypowersmart.beans.InfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadHeadCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Logger.debug("devlog0608", "onFailure="+arg1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "onSuccess="+arg0.result);
		InfoBean result = ZalriroApi.gson.fromJson(arg0.result, InfoBean.class);
		if(result!=null){
			if(result.ret.contentEquals("0")){
				EventBus.getDefault().post(new ListItem(arg0.result,1,25));
			}
		}
		
	}
}
