/*
 * Maps a user statistics response: ret holds the status, and errDesc holds an info object. That
 * object carries totals such as BattingTotal, DurationTotal, MaxSpeed and ScoreTotal, plus name,
 * icon and rank, all stored as strings that the caller must parse to use as numbers.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class UserInfoFragmentBean {

    @Expose
    public info errDesc;
    @Expose
    public String ret;

    public class info {
        @Expose
        public String UserID;
        @Expose
        public String DateMaxBatting;
        @Expose
        public String BattingTotal;
        @Expose
        public String DurationTotal;
        @Expose
        public String UserName;
        @Expose
        public String PostCount;
        @Expose
        public String MaxSpeed;
        @Expose
        public String HistoryTotal;
        @Expose
        public String UserIcon;
        @Expose
        public String CarolineTotal;
        @Expose
        public String ScoreTotal;
        @Expose
        public String Rank;
    }
}
