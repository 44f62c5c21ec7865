/*
 * Maps a user profile response with a ret status string and an errDesc object. That object holds
 * profile fields such as names, contact details, body measurements and login times, all as
 * strings. The inner class is named errDesc like the field that holds it, which Java permits
 * because type names and field names are kept apart.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class UserInfo {
    @Expose
    public String ret;
    @Expose
    public errDesc errDesc;

    public class errDesc {
        @Expose
        public String Brand;
        @Expose
        public String Signature;
        @Expose
        public String Hand;
        @Expose
        public String SportAge;
        @Expose
        public String UserName;
        @Expose
        public String LastLoginVersion;
        @Expose
        public String Weight;
        @Expose
        public String UserID;
        @Expose
        public String Email;
        @Expose
        public String Sex;
        @Expose
        public String Address;
        @Expose
        public String LastLoginTime;
        @Expose
        public String CreateTime;
        @Expose
        public String Birthday;
        @Expose
        public String Height;
        @Expose
        public String Icon;
        @Expose
        public String Phone;
    }
}
