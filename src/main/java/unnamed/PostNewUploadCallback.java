/*
 * Handles the reply to the post that PostNewUploadTask sends for PostActivity_new. Both outcomes
 * close the popup and the loading view when a popup exists. A success reply whose text contains
 * "ret":"0" sets result 1 and finishes the activity. Any other reply only writes a debug log of
 * the decoded text and leaves the activity open.
 */
package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.activity.PostActivity_new;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class PostNewUploadCallback extends RequestCallBack<String> {
    final PostNewUploadTask uploadTask;
    
    PostNewUploadCallback(PostNewUploadTask uploadTask) {
    	super();
        this.uploadTask = uploadTask;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
    	// The loading view is hidden only inside this check, so with no popup both stay as they
    	// are.
    	if(PostActivity_new.getPopupWindow(uploadTask.activity)!=null){
    		PostActivity_new.getPopupWindow(uploadTask.activity).dismiss();
    		PostActivity_new.getLoadingView(uploadTask.activity).setVisibility(View.GONE);
    	}
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) { 
    	LogUtils.i(ProtocolUtils.decode(responseInfo.result));
    	if(PostActivity_new.getPopupWindow(uploadTask.activity) != null) {
    		PostActivity_new.getPopupWindow(uploadTask.activity).dismiss();
    		PostActivity_new.getLoadingView(uploadTask.activity).setVisibility(View.GONE);
        }
    	
    	// This is a substring match on the raw text, so the check depends on ret being written
    	// exactly as "ret":"0".
    	if(responseInfo.result.contains("\"ret\":\"0\"")){
    		uploadTask.activity.setResult(1);
    		uploadTask.activity.finish();
    	}else{
    		// ---- debug
    		Logger.debug("\u5c0f\u660e--onSuccess", "\u53d1\u9001\u5931\u8d25,"+ProtocolUtils.decode(responseInfo.result));
    	}

    }
    
}
