/*
 * Handles the user-config reply for the ranking fragment: parses it into UserConfigBean, then
 * loads the QR code when a bound Mac is present or shows a toast otherwise.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.UserConfigBean;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;

public class UserConfigCallback extends ResultHandler {

    final RankFragment20160425 fragment;

    public UserConfigCallback(RankFragment20160425 fragment) {
        this.fragment = fragment;
    }

    public void onError() {
        super.onError();
    }

    public void onSuccess(String result) {
        Log.d(MyApplication.separator, (new StringBuilder("MyConstants.USER_CONFIG===")).append(result).toString());
        UserConfigBean userConfigBean = RankFragment20160425.getGson(fragment).fromJson(result, UserConfigBean.class);
        // An empty Mac string takes the toast branch; errDesc, BindMac and Mac must all be
        // non-null here or this line throws.
        if (userConfigBean.errDesc.BindMac.Mac.isEmpty()) {
            Toast.makeText(fragment.getContext(), ResourceUtils.getString(fragment.getContext(), R.string.text_according_to_the_wechat_and_your_children), Toast.LENGTH_SHORT).show();
        } else {
            Log.d(MyApplication.separator, "else");
            fragment.loadQrCode();
        }
    }
}
