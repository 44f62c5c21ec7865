/*
 * Click listener that finishes the given recommendation web screen whenever its view is tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.RecommentTopWeb;

public class RecommendWebCloseListener implements View.OnClickListener {

    final RecommentTopWeb web;

    public RecommendWebCloseListener(RecommentTopWeb web) {
        this.web = web;
    }

    @Override
    public void onClick(View view) {
        web.finish();
    }
}
