// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a service of its maker that no registry serves:
// the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
