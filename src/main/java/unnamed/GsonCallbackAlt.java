/*
 * Handles replies for the parameterless HttpHelper.postJson in the same way as GsonCallback, with
 * three differences. A network failure also posts ListItem("0", 0, 8) on the default EventBus. A
 * ret of -10011 is not a success and falls through to onError. A reply whose ret is exactly "-" is
 * passed to onSuccess.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ErrorBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

class GsonCallbackAlt extends RequestCallBack<String> {
    private final ResultHandler callback;
    private final Gson gson;

    GsonCallbackAlt(ResultHandler callback, Gson gson) {
        this.callback = callback;
        this.gson = gson;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        HttpHelper.showToast(R.string.server_error);
        Log.d(MyApplication.separator, "onFailure" + msg);
        this.callback.onError();
        // The event is posted only after onError has returned.
        EventBus.getDefault().post(new ListItem("0", 0, 8));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // lastResult is a shared static, so a later reply from any of these callbacks replaces it.
        HttpHelper.lastResult = responseInfo.result;
        Log.d(MyApplication.separator, "onSuccess" + HttpHelper.lastResult);
        if (HttpHelper.lastResult.contains("\"ret\":\"0\"")) {
            this.callback.onSuccess(HttpHelper.lastResult);
        } else if (HttpHelper.lastResult.contains("\"ret\":\"-10003\"")) {
            HttpHelper.showToast(R.string.failure_session);
            new PreferencesCookieStore(MyApplication.getInstance()).clear();
            MainActivity mainActivity = (MainActivity) MyApplication.getInstance().getTopActivity();
            if (mainActivity != null) {
                mainActivity.finish();
            }
            if (MyApplication.getInstance().secondActivity != null) {
                MyApplication.getInstance().secondActivity.finish();
                MyApplication.getInstance().secondActivity = null;
            }
            HttpHelper.restartApp();
        } else if (HttpHelper.lastResult.contains("\"ret\":\"-\"")) {
            this.callback.onSuccess(HttpHelper.lastResult);
        } else if (HttpHelper.lastResult.contains("\"ret\":\"-3\"")) {
            Toast.makeText(MyApplication.getInstance(), this.gson.fromJson(HttpHelper.lastResult, ErrorBean.class).getErrDesc(), Toast.LENGTH_SHORT).show();
        } else {
            this.callback.onError();
        }
    }
}
