/*
 * Maps a list response whose errDesc entries are UsersInfo.UserInfo records of content, sender,
 * type and IDs. This inner type is separate from the top-level UserInfo bean despite the shared
 * name.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UsersInfo {

    @Expose
    public String ret;
    @Expose
    public List<UserInfo> errDesc;

    public class UserInfo {
        @Expose
        public String Content;
        @Expose
        public String CreateTime;
        @Expose
        public String ID;
        @Expose
        public String UserName;
        @Expose
        public String Icon;
        @Expose
        public String MainID;
        @Expose
        public String Type;
        @Expose
        public String SenderID;
    }
}
