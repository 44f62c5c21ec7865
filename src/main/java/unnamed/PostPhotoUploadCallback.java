/*
 * Handles the reply to PostActivity's multi-photo post sent by PostPhotoUploadTask. A failure
 * closes the popup and loading view if a popup exists, makes the publish button clickable again,
 * and logs the message. A success records an analytics event, logs, and closes the popup the same
 * way. For a reply containing "ret":"0" it also sets result 1, records a post-count event, clears
 * the app-wide images, posts two EventBus events and finishes. Any other reply shows a failure
 * toast.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import de.greenrobot.event.EventBus;

import android.widget.Toast;

import com.zalriro.flypowersmart.activity.PostActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

class PostPhotoUploadCallback extends RequestCallBack<String> {
    final PostPhotoUploadTask uploadTask;
    
    PostPhotoUploadCallback(PostPhotoUploadTask uploadTask) {
    	super();
        this.uploadTask = uploadTask;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
    	if(PostActivity.getPopupWindow(uploadTask.activity)!=null){
    		PostActivity.getPopupWindow(uploadTask.activity).dismiss();
    		PostActivity.getLoadingView(uploadTask.activity).hideLoading();
    	}
    	
    	// Making the publish button clickable again lets the user send the post again after a
    	// failure.
    	PostActivity.getPublishButton(uploadTask.activity).setClickable(true);
    	Logger.debug("\u5c0f\u660e--doInBackground", "onFailure=="+msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) { 
    	// ReleaseMoment is recorded for every reply that reaches onSuccess, before ret is checked,
    	// while PostCount is recorded only for ret "0".
    	MobclickAgent.onEvent(uploadTask.activity.getApplicationContext(), "ReleaseMoment");
    	Logger.debug("\u5c0f\u660e--doInBackground", "onSuccess=="+responseInfo.result);
    	if(PostActivity.getPopupWindow(uploadTask.activity) != null) {
    		PostActivity.getPopupWindow(uploadTask.activity).dismiss();
    		PostActivity.getLoadingView(uploadTask.activity).hideLoading();
        }
    	
    	if(responseInfo.result.contains("\"ret\":\"0\"")){
    		uploadTask.activity.setResult(1);
    		MobclickAgent.onEvent(PostActivity.getContext(uploadTask.activity), "PostCount");
			// Clearing the app-wide image list and selection before finishing means the next
			// compose screen starts with no images.
			PostActivity.getApp(uploadTask.activity).imageList.clear();
			PostActivity.getApp(uploadTask.activity).selectedImage = null;
			// The ListItem with data "1", flag 1 and type 17 is posted first, then the plain
			// "PostActivity" string, and both are posted before finish().
			EventBus.getDefault().post(new ListItem("1", 1, 17));
    		EventBus.getDefault().post("PostActivity");
    		uploadTask.activity.finish();
    	}else{
    		Toast.makeText(uploadTask.activity, ResourceUtils.getString(PostActivity.getContext(uploadTask.activity), R.string.post_photo_upload_failed), Toast.LENGTH_SHORT).show();	
    		// ---- debug
    		Logger.debug("\u5c0f\u660e--onSuccess", "\u53d1\u9001\u5931\u8d25,"+ProtocolUtils.decode(responseInfo.result));
    	}

    }
    
}
