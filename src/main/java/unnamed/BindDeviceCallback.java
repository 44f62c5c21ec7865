/*
 * Handles the server's reply to a bind request by writing an outcome code into the shared
 * HardwareBinder.bindingState, and on success stores the MAC in preferences. The code is 1 for a
 * rejected reply, 2 for an accepted one, and 3 for a failed request when remembering is on and
 * this MAC is not saved.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BindDeviceCallback extends RequestCallBack<String> {
    private final Context context;

    private final String mac;

    BindDeviceCallback(Context context, String mac) {
        this.context = context;
        this.mac = mac;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The state changes only if remembering is enabled (default true) and the MAC is not yet
        // saved. Otherwise the earlier value stays.
        if (PreferenceUtils.getBoolean(context, "REMENBER_DEVICE", true)
                && !PreferenceUtils.isMacSaved(context, mac, false)) {
            HardwareBinder.bindingState = 3;
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // A body containing ret "0" or "-4" counts as accepted. Any other body, including one with
        // no ret field at all, sets state 1.
        if (!(result.contains("\"ret\":\"0\"")) && !(result.contains("\"ret\":\"-4\""))) {
            HardwareBinder.bindingState = 1;
        } else {
            PreferenceUtils.putString(context, "BINDDEVICEMAC", mac);
            HardwareBinder.bindingState = 2;
        }
    }
}
