/*
 * Maps a list of ID and Name string pairs from errDesc; Gson ignores any status key in the
 * response.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VedioListBean {
    @Expose
    public List<VedioListData> errDesc;

    public class VedioListData {
        @Expose
        public String ID;
        @Expose
        public String Name;
    }
}
