// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a service of its maker that no registry serves:
// the request that opens an official account's profile in WeChat.
package com.tencent.mm.sdk.modelbiz;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class JumpToBizProfile {

    private JumpToBizProfile() {
    }

    public static class Req extends BaseReq {
        public String toUserName;
        public String extMsg;
        public int profileType;
    }
}
