/*
 * HTTP callback for an upload: a failure is logged; on success the decoded reply is logged, the
 * raw reply is parsed as an InfoBean, and a short error toast appears when its ret is not "0".
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UploadResultCallback extends RequestCallBack<String>{
    final ChangciHistoryRecordsActivity activity;
    
    public UploadResultCallback(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        LogUtils.i("上传失败" + arg0.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.i(ProtocolUtils.decode(arg0.result));
        InfoBean bean = new Gson().fromJson(arg0.result, InfoBean.class);
        // A ret of "0" counts as success and does nothing; a null bean, as from an empty reply,
        // shows no toast either.
        if(bean != null && bean.ret.contentEquals("0")){
        }else if(bean != null){
            Toast.makeText(ChangciHistoryRecordsActivity.getContext(activity), ResourceUtils.getString(activity.getApplicationContext(), R.string.json_netreturn_error), Toast.LENGTH_SHORT)
            .show();
        }
    }

}
