/*
 * Builds and sends a multi-photo post for PostActivity. onPreExecute shows the loading popup. The
 * background step loads each listed photo, saves it compressed to a numbered cache file, and adds
 * it to the shared request params. onPostExecute adds the subject, content and position and posts
 * everything, and PostPhotoUploadCallback handles the reply. All file parts are in place before
 * the send.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalriro.flypowersmart.activity.PostActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

public class PostPhotoUploadTask extends AsyncTask {
    final PostActivity activity;
    
    public PostPhotoUploadTask(PostActivity activity) {
    	super();
        this.activity = activity;
    }

    protected Void uploadPhotos(Void... params) {
    	// Example: index 0 is written to CACHE_DIR + "MyImgcache0.jpg" and sent as "userfile1",
    	// and index 2 is written to "MyImgcache2.jpg" and sent as "userfile3".
    	for(int index = 0; index < activity.imageList.size(); index++){
			File sourceFile = new File(activity.imageList.get(index).sourcePath);
			activity.loadPhotoFromUri(Uri.fromFile(sourceFile));
			File croppedFile = new File((new StringBuilder(String.valueOf(AppConstants.CACHE_DIR))).append("MyImgcache").append(String.valueOf(index)).append(".jpg").toString());
			if (croppedFile.exists()) 
			{
				// A leftover file from an earlier post with the same index is deleted, so
				// saveCompressed writes it fresh.
				croppedFile.delete();
			}		
			// When the bitmap is null for a photo, that index is skipped, so its userfile number
			// is missing from the request and the numbers can have gaps.
			if(PostActivity.getPhotoBitmap(activity) != null){	
				Logger.debug("\u5c0f\u660e--doInBackground","photo=="+PostActivity.getPhotoBitmap(activity).getHeight());
				File compressedFile = activity.saveCompressed(PostActivity.getPhotoBitmap(activity), croppedFile);	
				PostActivity.getRequestParams(activity).addBodyParameter("userfile"+String.valueOf(index+1), compressedFile);
			}
		}
    	
        return null;
    }

    @Override
    protected Object doInBackground(Object... paramsArrayOfObject) {
        return this.uploadPhotos(); // execute() hands an Object[], which is no Void[]
    }

    /**
     * Runs from onPostExecute on the UI thread, after every photo part has been added.
     */
    protected void onPostSubmit(Void result) {
    	super.onPostExecute(result);
    	
    	String content = PostActivity.getContentEditText(activity).getText().toString().trim();
		// A null topic is replaced by an empty string, so the subject part is always sent.
		if(PostActivity.getTopic(activity) == null){
			PostActivity.setTopic(activity, ""); 	
		} 
		PostActivity.getRequestParams(activity).addBodyParameter("subject", PostActivity.getTopic(activity));
		
		PostActivity.getRequestParams(activity).addBodyParameter("content", content);
		// Position is the title field's trimmed text, or the app's city name when that text is
		// empty.
		if(!TextUtils.isEmpty(PostActivity.getTitleEditText(activity).getText().toString().trim())){
			PostActivity.getRequestParams(activity).addBodyParameter("position", PostActivity.getTitleEditText(activity).getText().toString().trim());
		}else{		
			PostActivity.getRequestParams(activity).addBodyParameter("position", MyApplication.cityName);
		}
		
		// The request uses the shared cookie store and a 30000 ms socket timeout.
		PostActivity.getHttpUtils(activity).configCookieStore(ProtocolUtils.cookieStore);
		PostActivity.getHttpUtils(activity).configSoTimeout(30000);
		PostActivity.getHttpUtils(activity).send(HttpMethod.POST, "http://appserv.example/SnsController/addPostMultiPhotoForAndroid", PostActivity.getRequestParams(activity), new PostPhotoUploadCallback(this));

    }

    @Override
    protected void onPostExecute(Object result) {
        // The Object from the raw AsyncTask is cast back to Void; it is always null.
        this.onPostSubmit((Void) result);
    }
    
    @Override
	protected void onPreExecute() {
		super.onPreExecute();
		PostActivity.showLoadingPopupFor(activity);
	}

}
