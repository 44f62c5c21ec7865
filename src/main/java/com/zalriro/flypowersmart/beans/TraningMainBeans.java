/*
 * Maps a JSON training overview: ret holds the status string, and errDesc holds a MainData object
 * with plan-level values and a TrainList array. Gson turns each element of that array into a
 * TraningData entry. Callers navigate from the bean through getErrDesc() to MainData, then through
 * getTrainList() to the per-training records. Field names must equal the JSON keys letter for
 * letter because no renaming annotation is used. Every scalar stays a string, so values like
 * Percent or TotalClass need parsing by the caller.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TraningMainBeans {
    @Expose
    private MainData errDesc;
    @Expose
    private String ret;

    public MainData getErrDesc() {
        return errDesc;
    }

    public String getRet() {
        return ret;
    }

    public void setErrDesc(MainData errDesc) {
        this.errDesc = errDesc;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public class MainData {
        @Expose
        private String ClassDate;
        @Expose
        private String Duration;
        @Expose
        private String Finished;
        @Expose
        private String PlanID;
        @Expose
        private String Times;
        /**
         * Left null rather than empty when the response has no TrainList key, so iterating
         * getTrainList() without a null check can throw.
         */
        @Expose
        private List<TraningData> TrainList;

        public String getClassDate() {
            return ClassDate;
        }

        public String getDuration() {
            return Duration;
        }

        public String getFinished() {
            return Finished;
        }

        public String getPlanID() {
            return PlanID;
        }

        public String getTimes() {
            return Times;
        }

        /**
         * Returns the stored list object itself, so changes made through it are seen by every
         * other holder of this MainData.
         */
        public List<TraningData> getTrainList() {
            return TrainList;
        }

        public void setClassDate(String ClassDate) {
            this.ClassDate = ClassDate;
        }

        public void setDuration(String Duration) {
            this.Duration = Duration;
        }

        public void setFinished(String Finished) {
            this.Finished = Finished;
        }

        public void setPlanID(String PlanID) {
            this.PlanID = PlanID;
        }

        public void setTimes(String Times) {
            this.Times = Times;
        }

        /**
         * Replaces the whole list reference and stores the passed list as given.
         */
        public void setTrainList(List<TraningData> TrainList) {
            this.TrainList = TrainList;
        }
    }

    /**
     * A sibling inner class of MainData rather than nested inside it; the TrainList element type
     * resolves to this class through the enclosing TraningMainBeans.
     */
    public class TraningData {
       @Expose
       private String Banner;
       @Expose
       private String Charge;
       @Expose
       private String CurClass;
       @Expose
       private String Describe;
       @Expose
       private String FinishedTimes;
       @Expose
       private String ID;
       @Expose
       private String JoinMember;
       @Expose
       private String Level;
       @Expose
       private String Name;
       /**
        * Kept as text; a caller that needs arithmetic on this field, or on CurClass and
        * TotalClass, must parse it and handle a missing or non-numeric value.
        */
       @Expose
       private String Percent;
       @Expose
       private String State;
       @Expose
       private String TotalClass;

        public String getBanner() {
            return Banner;
        }

        public String getCharge() {
            return Charge;
        }

        public String getCurClass() {
            return CurClass;
        }

        public String getDescribe() {
            return Describe;
        }

        public String getFinishedTimes() {
            return FinishedTimes;
        }

        public String getID() {
            return ID;
        }

        public String getJoinMember() {
            return JoinMember;
        }

        public String getLevel() {
            return Level;
        }

        public String getName() {
            return Name;
        }

        public String getPercent() {
            return Percent;
        }

        public String getState() {
            return State;
        }

        public String getTotalClass() {
            return TotalClass;
        }

        public void setBanner(String Banner) {
            this.Banner = Banner;
        }

        public void setCharge(String Charge) {
            this.Charge = Charge;
        }

        public void setCurClass(String CurClass) {
            this.CurClass = CurClass;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public void setFinishedTimes(String FinishedTimes) {
            this.FinishedTimes = FinishedTimes;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setJoinMember(String JoinMember) {
            this.JoinMember = JoinMember;
        }

        public void setLevel(String Level) {
            this.Level = Level;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPercent(String Percent) {
            this.Percent = Percent;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setTotalClass(String TotalClass) {
            this.TotalClass = TotalClass;
        }
    }
}
