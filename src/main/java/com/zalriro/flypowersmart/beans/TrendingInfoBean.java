/*
 * Maps a JSON feed response: ret is the status string and errDesc is a list of NewsData posts.
 * Each post carries its author, text, counters, attached file strings, and nested lists of
 * ResponseData replies and LikeData likes. The fields are public and have no accessors, so callers
 * read and write them directly.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TrendingInfoBean {
    @Expose
    public List<NewsData> errDesc;
    @Expose
    public String ret;

    public class NewsData {
        @Expose
        public String UserID;
        @Expose
        public String Position;
        @Expose
        public String Content;
        @Expose
        public String CreateTime;
        @Expose
        public String isLike;
        @Expose
        public String responseTotal;
        @Expose
        public String Icon;
        @Expose
        public String isFriend;
        @Expose
        public String ViewTimes;
        @Expose
        public String responseLike;
        @Expose
        public String brand;
        @Expose
        public String Subject;
        @Expose
        public List<ResponseData> responseList;
        @Expose
        public List<String> File;
        @Expose
        public String ID;
        @Expose
        public String UserName;
        @Expose
        public List<LikeData> likeList;
    }
}
