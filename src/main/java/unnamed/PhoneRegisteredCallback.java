/*
 * Parses the phone check reply into an InfoBean with the shared ZalriroApi.gson and posts a
 * ListItem tagged 37: status 1 when ret contains "-10011", 0 for any other ret, and -1 on
 * transport failure.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.flypowersmart.beans.InfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//检查手机号是否已经被注册过
class PhoneRegisteredCallback extends RequestCallBack<String> {
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		EventBus.getDefault()
				.post(new ListItem(arg1,-1,37));
	}
	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Logger.debug("devlog0608", "请求成功"+arg0.result);
		// Neither result nor ret is null-checked, so an empty body or one without ret throws
		// before any event is posted.
		InfoBean result = ZalriroApi.gson.fromJson(arg0.result, InfoBean.class);
		if(result.ret.contains("-10011")){
			Logger.debug("devlog0608", "-10011");
			EventBus.getDefault()
					.post(new ListItem(arg0.result,1,37));
		}else{
			Logger.debug("devlog0608", "!-10011");
			EventBus.getDefault()
					.post(new ListItem(arg0.result,0,37));
		}
	}}
