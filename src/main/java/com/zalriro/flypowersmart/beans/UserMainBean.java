/*
 * Maps a user home summary: ret is the status, and errDesc holds weekly duration, active days,
 * maximum speed, totals and profile strings. An absent key leaves the matching public field null.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class UserMainBean {

    @Expose
    public String ret;
    @Expose
    public errDesc errDesc;

    public class errDesc {

        @Expose
        public String WeekDuration;
        @Expose
        public String UserIcon;
        @Expose
        public String ActiveDays;
        @Expose
        public String MaxSpeed;
        @Expose
        public String UserName;
        @Expose
        public String BattingTotal;
        @Expose
        public String UserAddress;
        @Expose
        public String Sex;
    }
}
