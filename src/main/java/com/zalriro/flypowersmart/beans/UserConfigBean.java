/*
 * Maps a user configuration response: errDesc is a ConfigInfo holding invite values, a WxRank
 * string and a nested BindingInfo under BindMac. The Mac, UsedTime and CreateTime fields of
 * BindingInfo stay null when their keys are absent.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class UserConfigBean {
    @Expose
    public ConfigInfo errDesc;
    @Expose
    public String ret;

    public class ConfigInfo {
        @Expose
        public String InviteQrUrl;
        @Expose
        public BindingInfo BindMac;
        @Expose
        public String InviteCode;
        @Expose
        public String WxRank;

        public class BindingInfo {
            @Expose
            public String Mac;
            @Expose
            public String UsedTime;
            @Expose
            public String CreateTime;
        }
    }
}
