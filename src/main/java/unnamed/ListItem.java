/*
 * Holds one list row, which can carry plain text, text with a subtitle, a post, a news item, raw
 * image bytes, or a typed id with a timestamp. Each constructor sets one payload plus index and
 * flags. Fields it does not set stay null or zero, so readers must check which payload is present.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PushedBeans;
import com.zalriro.flypowersmart.beans.TrendingInfoBean;

public class ListItem {

    public long timestamp;

    public int type;

    public long itemId;

    public TrendingInfoBean.NewsData newsData;

    public PushedBeans.PushedData.PostListData postData;

    public String subtitle;

    public byte[] imageData;

    public String text;

    public int index;

    public int flags;

    public ListItem(String text, int index, int flags) {
        this.text = text;
        this.index = index;
        this.flags = flags;
    }

    public ListItem(String text, String subtitle, int index, int flags) {
        this.text = text;
        this.subtitle = subtitle;
        this.index = index;
        this.flags = flags;
    }

    public ListItem(PushedBeans.PushedData.PostListData postData, int index, int flags) {
        this.postData = postData;
        this.index = index;
        this.flags = flags;
    }

    public ListItem(TrendingInfoBean.NewsData newsData, int index, int flags) {
        this.newsData = newsData;
        this.index = index;
        this.flags = flags;
    }

    public ListItem(byte[] imageData, int index, int flags) {
        this.imageData = imageData;
        this.index = index;
        this.flags = flags;
    }

    /**
     * The parameter order is type, itemId, timestamp, which differs from the order of the field
     * declarations.
     */
    public ListItem(int type, long itemId, long timestamp, int index, int flags) {
        this.timestamp = timestamp;
        this.type = type;
        this.itemId = itemId;
        this.index = index;
        this.flags = flags;
    }
}
