/*
 * Uploads a post with its images using an AsyncTask. onPreExecute shows the loading popup first.
 * The background step turns each image path into a compressed cache file attached as a body part.
 * Back on the main thread, sendPost adds the content, position and version fields and sends the
 * multipart POST with the shared cookie store, and PostUploadCallback handles the reply.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

public class PostImagesUploadTask extends AsyncTask {
    final PostActivity0608 activity;

    public PostImagesUploadTask(PostActivity0608 activity) {
        super();
        this.activity = activity;
    }

    protected Void uploadImages(Void... params) {
        File file;
        // Index and field name are offset by one: path 0 becomes MyImgcache0.jpg and is attached
        // as userfile1.
        for (int index = 0; index < activity.imagePaths.size(); index++) {
            File sourceFile = new File(activity.imagePaths.get(index));
            activity.loadBitmapFromUri(Uri.fromFile(sourceFile));
            String fileName = "MyImgcache" + String.valueOf(index) + ".jpg";
            File cacheDir = new File(AppConstants.CACHE_DIR);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            file = new File(cacheDir, fileName);
            // The file is listed before the delete and compress steps, so PostUploadCallback later
            // deletes it even when no bitmap was attached for it.
            PostActivity0608.getFiles(activity).add(file);
            if (file.exists()) {
                file.delete();
            }
            // A null bitmap adds no field for this index, so the userfile numbers can have gaps.
            if (PostActivity0608.getBitmap(activity) != null) {
                File compressedFile = PostActivity0608.compressBitmapToFile(PostActivity0608.getBitmap(activity), file);
                PostActivity0608.getRequestParams(activity).addBodyParameter("userfile" + String.valueOf(index + 1), compressedFile);
            }
        }
        return null;
    }

    protected void sendPost(Void result) {
        super.onPostExecute(result);
        String areaPlanet;
        // The position field falls back to a localized default. A non-null cityName overrides it.
        if (PostActivity0608.getApp(activity).isChinaCountry) {
            areaPlanet = "火星";
        } else {
            areaPlanet = "Mars";
        }
        if (MyApplication.cityName != null) {
            areaPlanet = MyApplication.cityName;
        }
        String postContent = PostActivity0608.getEditText(activity).getText().toString().trim();
        PostActivity0608.getRequestParams(activity).addBodyParameter("content", postContent);
        PostActivity0608.getRequestParams(activity).addBodyParameter("position", areaPlanet);
        Logger.debug("upload0901", "content=" + postContent + ";position=" + areaPlanet);
        PostActivity0608.getRequestParams(activity).addBodyParameter("v", "3");
        PostActivity0608.getHttpUtils(activity).configCookieStore(ProtocolUtils.cookieStore);
        // Reads time out after 30 seconds, and the failure then goes to
        // PostUploadCallback.onFailure.
        PostActivity0608.getHttpUtils(activity).configSoTimeout(30000);
        PostActivity0608.getHttpUtils(activity).send(HttpMethod.POST, "http://appserv.example/SnsController/addPostMultiPhotoForAndroid", PostActivity0608.getRequestParams(activity), new PostUploadCallback(this));
    }

    @Override
    protected Object doInBackground(Object... paramsArr) {
        return uploadImages(); // execute() hands an Object[], which is no Void[]
    }

    @Override
    protected void onPostExecute(Object result) {
        // uploadImages always returns null, so sendPost always receives null.
        sendPost((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PostActivity0608.showLoadingPopupFor(activity);
    }
}
