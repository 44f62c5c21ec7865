/*
 * Handles the HTTP reply to an avatar upload from PersonaldataActivity. A failure logs, shows a
 * toast with the failure prefix plus the exception text, resets the avatar view to the activity's
 * avatar bitmap, and closes the popup and loading view. A success sets the activity result and
 * parses an InfoBean. When ret is "0", errDesc becomes the icon URL in memory and in preferences
 * under "Icon", the local photo file is rewritten from the upload bitmap, and the info upload
 * starts. Otherwise a toast reports the failure.
 */
package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class PersonalDataUploadCallback extends RequestCallBack<String> {
    final PersonaldataActivity activity;

    public PersonalDataUploadCallback(PersonaldataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        LogUtils.i(httpexception.toString());
        Toast.makeText(activity, (new StringBuilder(String.valueOf(ResourceUtils.getString(activity.getApplicationContext(), R.string.upload_failed_prefix)))).append(httpexception.toString()).toString(), Toast.LENGTH_SHORT).show();
        PersonaldataActivity.getAvatarView(activity).setImageBitmap(PersonaldataActivity.getAvatarBitmap(activity));
        PersonaldataActivity.getPopupWindow(activity).dismiss();
        PersonaldataActivity.getLoadingView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        LogUtils.i(responseinfo.result);
        // The result 102 is set before the reply is checked, so it is set even when ret is not "0"
        // or the parse yields null.
        activity.setResult(102, PersonaldataActivity.getIntent2(activity));
        InfoBean bean = PersonaldataActivity.getGson(activity).fromJson(responseinfo.result, InfoBean.class);
        // A null bean skips both branches, so no toast is shown and nothing else changes.
        if(bean != null) {
            if(bean.ret.contentEquals("0")) {
                activity.iconUrl = bean.errDesc;
                LogUtils.i(activity.iconUrl);
                PreferenceUtils.putString(activity, "Icon", activity.iconUrl);
                
                // The old file at the photo path is deleted, then saveCompressedBitmap writes the
                // compressed bitmap to that path before uploadInfoFor runs, so the next step sees
                // the new file.
                File file = new File(PersonaldataActivity.getPhotoPath());
                if(file.exists()) {
                    file.delete();
                }
                activity.saveCompressedBitmap(PersonaldataActivity.getUploadBitmap(activity), file);
                PersonaldataActivity.uploadInfoFor(activity);
            } else {
                Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.load_info_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
