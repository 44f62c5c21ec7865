/*
 * On success, parses the reply into WxjumpBean, takes its qrticket and sends a profile-jump
 * request through the fragment's messaging API with the ticket as the extra message.
 */
package unnamed;

import android.util.Log;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.WxjumpBean;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;

public class WxProfileJumpCallback extends ResultHandler {

    private final Gson gson;
    final RankFragment20160425 fragment;

    public WxProfileJumpCallback(RankFragment20160425 fragment, Gson gson) {
        this.fragment = fragment;
        this.gson = gson;
    }

    public void onSuccess(String result) {
        Log.d(MyApplication.separator, (new StringBuilder("laodDataSuccess")).append(result).toString());
        WxjumpBean wxjumpBean = gson.fromJson(result, WxjumpBean.class);
        // errDesc must be present in the reply or this line throws NullPointerException; a missing
        // qrticket is passed on as null.
        String qrticket = wxjumpBean.errDesc.qrticket;
        Log.d(MyApplication.separator, (new StringBuilder("qrticket====")).append(qrticket).toString());
        JumpToBizProfile.Req req = new JumpToBizProfile.Req();
        req.toUserName = "YOUR_WECHAT_ACCOUNT_ID";
        req.profileType = 1;
        req.extMsg = qrticket;
        RankFragment20160425.getWxApi(fragment).sendReq(req);
    }
}
