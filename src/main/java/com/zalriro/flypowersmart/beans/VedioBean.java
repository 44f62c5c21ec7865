/*
 * Maps a video list response: errDesc is a list of VedioData records, each with play count, type,
 * thumbnail, name, time, Url and Vid strings. No ret field is declared, so Gson ignores any status
 * key in the JSON.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VedioBean {
    @Expose
    public List<VedioData> errDesc;

    public class VedioData {
        @Expose
        public String PlayTimes;//视频播放次数
        @Expose
        public String BattingType;
        @Expose
        public String ID;
        @Expose
        public String Thumbnail;
        @Expose
        public String Name;
        @Expose
        public String CreateTime;
        @Expose
        public String Url;
        @Expose
        public String Vid;
    }
}
