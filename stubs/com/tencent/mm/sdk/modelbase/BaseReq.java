// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a service of its maker that no registry serves:
// a request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
