/*
 * Maps the same kind of user profile response as the public-field beans, but hides every field
 * behind getters and setters. Gson fills the private fields directly by reflection, so parsing
 * does not call the accessors; they exist for the rest of the program. ret carries the status
 * string and errDesc the profile object, whose fourteen string fields are named exactly as the
 * JSON keys.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class UserInfoBean0608 {

    @Expose
    private errDesc errDesc;
    @Expose
    private String ret;

    public errDesc getErrDesc() {
        return errDesc;
    }

    public String getRet() {
        return ret;
    }

    public void setErrDesc(errDesc errDesc) {
        this.errDesc = errDesc;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * A non-static inner class with no explicit constructor; building one in code needs an
     * enclosing UserInfoBean0608, as in outer.new errDesc().
     */
    public class errDesc {
        @Expose
        private String Address;
        @Expose
        private String Birthday;
        @Expose
        private String CreateTime;
        @Expose
        private String Email;
        @Expose
        private String Height;
        @Expose
        private String Icon;
        @Expose
        private String LastLoginTime;
        @Expose
        private String LastLoginVersion;
        @Expose
        private String Phone;
        @Expose
        private String Sex;
        @Expose
        private String Signature;
        @Expose
        private String UserID;
        @Expose
        private String UserName;
        @Expose
        private String Weight;

        /**
         * Each getter returns its field unchanged, so a key missing from the JSON reads back as
         * null rather than as an empty string.
         */
        public String getAddress() {
            return Address;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getEmail() {
            return Email;
        }

        public String getHeight() {
            return Height;
        }

        public String getIcon() {
            return Icon;
        }

        public String getLastLoginTime() {
            return LastLoginTime;
        }

        public String getLastLoginVersion() {
            return LastLoginVersion;
        }

        public String getPhone() {
            return Phone;
        }

        public String getSex() {
            return Sex;
        }

        public String getSignature() {
            return Signature;
        }

        public String getUserID() {
            return UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getWeight() {
            return Weight;
        }

        /**
         * Each setter's parameter shadows the field of the same name, so this. is required;
         * without it the parameter would be assigned to itself and the field would keep its old
         * value.
         */
        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public void setLastLoginTime(String LastLoginTime) {
            this.LastLoginTime = LastLoginTime;
        }

        public void setLastLoginVersion(String LastLoginVersion) {
            this.LastLoginVersion = LastLoginVersion;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public void setSignature(String Signature) {
            this.Signature = Signature;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }
    }
}
