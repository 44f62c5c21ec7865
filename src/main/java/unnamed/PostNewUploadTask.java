/*
 * Builds and sends a new post for PostActivity_new in three steps. onPreExecute shows the popup.
 * The background step prepares the photo part. onPostExecute adds the subject, content and
 * position to the same request params and posts them, and PostNewUploadCallback handles the reply.
 * The request params object is shared across these steps, so the file part is added before the
 * text parts and the send.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalriro.flypowersmart.activity.PostActivity_new;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

public class PostNewUploadTask extends AsyncTask {
    final PostActivity_new activity;
    
    public PostNewUploadTask(PostActivity_new activity) {
    	super();
        this.activity = activity;
    }

    protected Void uploadPhoto(Void... params) {
		
		// The temp file is deleted first, so saveCompressed writes a fresh file. With no photo
		// bitmap no "userfile" part is added, and the post is sent with text only.
		File croppedFile = new File(PostActivity_new.getTempImagePath());
		if (croppedFile.exists())
		{
			croppedFile.delete();
		}
		if(PostActivity_new.getPhotoBitmap(activity) != null){
			File compressedFile = activity.saveCompressed(PostActivity_new.getPhotoBitmap(activity), croppedFile);
			PostActivity_new.getRequestParams(activity).addBodyParameter("userfile", compressedFile);
		}
    	
        return null;
    }

    @Override
    protected Object doInBackground(Object... paramsArrayOfObject) {
        return this.uploadPhoto(); // execute() hands an Object[], which is no Void[]
    }

    /**
     * Runs from onPostExecute on the UI thread, so the text views can be read here.
     */
    protected void onPostSubmit(Void result) {
    	super.onPostExecute(result);
    	
    	String content = PostActivity_new.getContentEditText(activity).getText().toString().trim();
		// A null topic is stored back as an empty string, so the subject part is always present.
		if(PostActivity_new.getTopic(activity) == null){
			PostActivity_new.setTopic(activity, ""); 	
		} 
		PostActivity_new.getRequestParams(activity).addBodyParameter("subject", PostActivity_new.getTopic(activity));
		
		PostActivity_new.getRequestParams(activity).addBodyParameter("content", content);
		// Position is the topic view's trimmed text. If that text is empty or only whitespace, the
		// app's city name is sent instead.
		if(!TextUtils.isEmpty(PostActivity_new.getTopicView(activity).getText().toString().trim())){
			PostActivity_new.getRequestParams(activity).addBodyParameter("position", PostActivity_new.getTopicView(activity).getText().toString().trim());
		}else{		
			PostActivity_new.getRequestParams(activity).addBodyParameter("position", MyApplication.cityName);
		}
		
		// The request shares ProtocolUtils' cookie store, and its socket timeout is 30000 ms, that
		// is 30 seconds.
		PostActivity_new.getHttpUtils(activity).configCookieStore(ProtocolUtils.cookieStore);
		PostActivity_new.getHttpUtils(activity).configSoTimeout(30000);
		PostActivity_new.getHttpUtils(activity).send(HttpMethod.POST, "http://appserv.example/SnsController/addPostMultiPhotoForAndroid", PostActivity_new.getRequestParams(activity), new PostNewUploadCallback(this));

    }

    @Override
    protected void onPostExecute(Object result) {
        // The raw AsyncTask passes an Object, which is cast back to Void. It is always null
        // because uploadPhoto returns null.
        this.onPostSubmit((Void) result);
    }
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		PostActivity_new.showPopupFor(activity);
	}

}
