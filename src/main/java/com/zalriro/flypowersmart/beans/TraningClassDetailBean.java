/*
 * Maps a JSON response that carries one training-class detail record. The top-level object holds a
 * status string in ret and the record itself in errDesc, which Gson fills as a DetailData
 * instance. Gson matches JSON keys to field names exactly, so capitalized names such as VideoUrl
 * or TrainID must stay spelled as the keys arrive. Every value, including numeric-looking ones
 * like Amount, is kept as a string and stays null when its key is missing.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class TraningClassDetailBean {
    @Expose
    private DetailData errDesc;
    @Expose
    private String ret;

    public DetailData getErrDesc() {
        return errDesc;
    }

    public String getRet() {
        return ret;
    }

    public void setErrDesc(DetailData errDesc) {
        this.errDesc = errDesc;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    /**
     * A non-static inner class, so each DetailData built in code with new is tied to an enclosing
     * TraningClassDetailBean instance.
     */
    public class DetailData {
        @Expose
        private String Amount;
        @Expose
        private String Describe;
        @Expose
        private String ID;
        @Expose
        private String MainPoints;
        @Expose
        private String Subject;
        @Expose
        private String Thumbnail;
        @Expose
        private String Title;
        @Expose
        private String TrainID;
        @Expose
        private String TrainMethod;
        @Expose
        private String Type;
        @Expose
        private String VideoUrl;

        public String getAmount() {
            return Amount;
        }

        public String getDescribe() {
            return Describe;
        }

        public String getID() {
            return ID;
        }

        public String getMainPoints() {
            return MainPoints;
        }

        public String getSubject() {
            return Subject;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public String getTitle() {
            return Title;
        }

        public String getTrainID() {
            return TrainID;
        }

        public String getTrainMethod() {
            return TrainMethod;
        }

        public String getType() {
            return Type;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        /**
         * The parameter has the same name as the field, so the this. qualifier is what makes the
         * assignment reach the field; the same holds for every setter below.
         */
        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setMainPoints(String MainPoints) {
            this.MainPoints = MainPoints;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public void setThumbnail(String Thumbnail) {
            this.Thumbnail = Thumbnail;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setTrainID(String TrainID) {
            this.TrainID = TrainID;
        }

        public void setTrainMethod(String TrainMethod) {
            this.TrainMethod = TrainMethod;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }
    }
}
