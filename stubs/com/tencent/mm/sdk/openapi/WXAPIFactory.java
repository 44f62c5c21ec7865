// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a service of its maker that no registry serves:
// makes the link to the WeChat app. No WeChat app is on this device, so the link registers
// nothing and sends nothing (both answer false, as the SDK does without WeChat).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "WeChat is not installed: " + req.getClass().getName() + " not sent");
                return false;
            }
        };
    }
}
