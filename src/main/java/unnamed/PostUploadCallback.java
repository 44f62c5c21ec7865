/*
 * Handles the server reply to the multi-photo post, and both outcomes dismiss the loading popup if
 * there is one. On failure it only re-enables submission. On success it logs an analytics event,
 * deletes the cached image files, and then either finishes the activity with RESULT_OK and the
 * share data, or re-enables submission and shows a busy toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.beans.PostNewBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;


class PostUploadCallback extends RequestCallBack<String> {
    final PostImagesUploadTask uploadTask;

    PostUploadCallback(PostImagesUploadTask task) {
        this.uploadTask = task;
    }

    @Override
    public void onFailure(HttpException exception, String value) {
        // The popup may be null, and the loading animation is stopped only together with a popup
        // dismiss.
        if (PostActivity0608.getPopupWindow(uploadTask.activity) != null) {
            PostActivity0608.getPopupWindow(uploadTask.activity).dismiss();
            PostActivity0608.getLoadingView(uploadTask.activity).stopAnimation();
        }
        PostActivity0608.setCanSubmit(uploadTask.activity,true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        MobclickAgent.onEvent(uploadTask.activity.getApplicationContext(), "ReleaseMoment");
        Logger.debug("upload0608","onSuccess=="+response.result);
        if (PostActivity0608.getPopupWindow(uploadTask.activity) != null) {
            PostActivity0608.getPopupWindow(uploadTask.activity).dismiss();
            PostActivity0608.getLoadingView(uploadTask.activity).stopAnimation();
        }
        // Any exception while deleting files is swallowed so that the result handling below still
        // runs.
        try {
            if (PostActivity0608.getFiles(uploadTask.activity).size() > 0) {
                for (int index = 0; index < PostActivity0608.getFiles(uploadTask.activity).size(); index++) {
                    if (PostActivity0608.getFiles(uploadTask.activity).get(index).exists()) {
                        PostActivity0608.getFiles(uploadTask.activity).get(index).delete();
                    }
                }
            }
        } catch (Exception e) {
        }
        // This is a plain substring test on the raw body: {"ret":"0",...} matches, but {"ret":
        // "0"} with a space does not.
        if (response.result.contains("\"ret\":\"0\"")) {
            PostNewBean bean = PostActivity0608.getGson(uploadTask.activity).fromJson(response.result, PostNewBean.class);
            Intent intent = new Intent();
            intent.putExtra("URL", bean.getErrDesc().getUrl());
            intent.putExtra("TITLE", bean.getErrDesc().getTitle());
            intent.putExtra("PICURL", bean.getErrDesc().getPicUrl());
            intent.putExtra("SHAREID",  PostActivity0608.getShareType(uploadTask.activity));
            // The intent carries URL, title, picture URL and share type.
            uploadTask.activity.setResult(Activity.RESULT_OK, intent);
            uploadTask.activity.finish();
            return;
        }
        // A body without "ret":"0" leaves the activity open and lets the user submit again.
        PostActivity0608.setCanSubmit(uploadTask.activity,true);
        Toast.makeText(uploadTask.activity, ResourceUtils.getString(uploadTask.activity.getApplicationContext(), R.string.sever_busy), Toast.LENGTH_SHORT).show();
    }
}
