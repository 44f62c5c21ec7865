/*
 * Maps a list of one user's posts: errDesc is a list of TrendsData, each with a time, text,
 * position, ID and a File list of strings.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class UserMainTrendsBean {
    @Expose
    public String ret;
    @Expose
    public List<TrendsData> errDesc;

    public class TrendsData {
        @Expose
        public String CreateTime;
        @Expose
        public String Content;
        @Expose
        public String ID;
        @Expose
        public String Position;
        @Expose
        public List<String> File;
    }
}
