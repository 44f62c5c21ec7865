/*
 * Opens the post screen from the recommendation web page and passes two extras: the page title as
 * title and the title-bar flag as isRec. The title is also logged before launch. The intent is
 * built from the application context, but it is started through the web screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.RecommentTopWeb;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.lidroid.xutils.util.LogUtils;

public class RecommendWebPostListener implements View.OnClickListener {

    final RecommentTopWeb web;

    public RecommendWebPostListener(RecommentTopWeb web) {
        this.web = web;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(web.getApplicationContext(), PostActivity0608.class);
        LogUtils.i("==================title=============" + this.web.pageTitle);
        intent.putExtra("title", this.web.pageTitle);
        intent.putExtra("isRec", this.web.titleBarVisible);
        web.startActivity(intent);
    }
}
