// Stand-in for ShareSDK (cn.sharesdk), a service of its maker that no registry serves:
// the WeChat Moments platform.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** What a share to Moments holds. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
