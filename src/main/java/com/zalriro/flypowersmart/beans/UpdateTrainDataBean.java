/*
 * Holds the result of a JSON training-update call: ret is the status string, and errDesc is an
 * ErrDesc with ClassID, Finished, ID and TrainID, all as strings. The fields lack @Expose, so a
 * default Gson instance binds them, while one built to exclude unexposed fields skips them.
 */
package com.zalriro.flypowersmart.beans;

public class UpdateTrainDataBean {
    private ErrDesc errDesc;
    private String ret;

    public ErrDesc getErrDesc() {
        return errDesc;
    }

    public String getRet() {
        return ret;
    }

    public void setErrDesc(ErrDesc errDesc) {
        this.errDesc = errDesc;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public class ErrDesc {
        /**
         * These fields are public and also have getters and setters, so direct writes and setter
         * calls change the same value.
         */
        public String ClassID;
        public String Finished;
        public String ID;
        public String TrainID;

        public String getClassID() {
            return ClassID;
        }

        public String getFinished() {
            return Finished;
        }

        public String getID() {
            return ID;
        }

        public String getTrainID() {
            return TrainID;
        }

        public void setClassID(String ClassID) {
            this.ClassID = ClassID;
        }

        public void setFinished(String Finished) {
            this.Finished = Finished;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTrainID(String TrainID) {
            this.TrainID = TrainID;
        }
    }
}
