package unnamed;

import android.content.Context;

import com.zalriro.flypowersmart.activity.NewsDetailActivity;

/**
 * All setup work happens in the constructor through NewsDetailActivity.setContext, using the given
 * context.
 */
public class NewsDetailInitializer {
    final NewsDetailActivity activity;

    public NewsDetailInitializer(NewsDetailActivity activity, Context con) {
        this.activity = activity;
        NewsDetailActivity.setContext(activity, con);
    }
}
