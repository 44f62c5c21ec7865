/*
 * HTTP callback for a record upload: a failure is only logged, while a success is logged and the
 * preference stored under key is set to false.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UploadFailureCallback extends RequestCallBack<String>{
    final ChangciHistoryRecordsActivity activity;
    private final String key;

    public UploadFailureCallback(ChangciHistoryRecordsActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        LogUtils.i("上传失败" + arg0.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.i("上传成功" + arg0.toString());
        // Only a successful reply changes stored state; after a failure the preference under key
        // keeps its old value.
        PreferenceUtils.putBoolean(ChangciHistoryRecordsActivity.getContext(activity), key, false);
    }

}
