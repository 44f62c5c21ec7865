/*
 * Maps a user summary response: ret is the status, and errDesc holds profile and count values,
 * including friend, post and score counts, every one kept as a string. Counters such as PostCount
 * or FriendCount must be parsed before any arithmetic and may be null when a key is absent.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class UserInfoBean {
    @Expose
    public String ret;
    @Expose
    public errDesc errDesc;

    public class errDesc {
        @Expose
        public String Address;
        @Expose
        public String PostCount;
        @Expose
        public String IsFriend;
        @Expose
        public String ScoreCount;
        @Expose
        public String UserName;
        @Expose
        public String CarolineTotal;
        @Expose
        public String Sex;
        @Expose
        public String BeFriendCount;
        @Expose
        public String BattingCount;
        @Expose
        public String WeekSportTimes;
        @Expose
        public String Icon;
        @Expose
        public String FriendCount;
        @Expose
        public String Signature;
        @Expose
        public String CalorieCount;
    }
}
