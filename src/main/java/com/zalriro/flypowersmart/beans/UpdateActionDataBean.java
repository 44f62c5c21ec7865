/*
 * Holds the result of a JSON update call: a ret status string plus an ErrDesc object with
 * Finished, ID and TypeID strings. None of its fields carry @Expose, so a default Gson instance
 * binds them, while a Gson instance built to require that annotation would skip them.
 */
package com.zalriro.flypowersmart.beans;

public class UpdateActionDataBean {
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
        public String Finished;
        public String ID;
        public String TypeID;

        public String getFinished() {
            return Finished;
        }

        public String getID() {
            return ID;
        }

        public String getTypeID() {
            return TypeID;
        }

        public void setFinished(String Finished) {
            this.Finished = Finished;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setTypeID(String TypeID) {
            this.TypeID = TypeID;
        }
    }
}
