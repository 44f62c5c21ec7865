/*
 * HTTP callback for a save request from MainActivity. The body is parsed with Gson into InfoBean,
 * and a fail_save toast appears when ret is anything but "0".
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class InfoResponseCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public InfoResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        InfoBean infoBean = new Gson().fromJson(responseInfo.result, InfoBean.class);
        // A null bean, as Gson returns for an empty body, shows no toast. Only a parsed bean whose
        // ret is not "0" does.
        if (infoBean == null || !infoBean.ret.contentEquals("0")) {
            if (infoBean != null) {
                ToastUtils.show(MainActivity.getActivityContext(this.activity), R.string.fail_save, Toast.LENGTH_SHORT);
            }
        }
    }
}
