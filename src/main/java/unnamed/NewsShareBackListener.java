/*
 * Finishes the newsShareActivity passed in on any click, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.newsShareActivity;

// 点击后关闭页面
public class NewsShareBackListener implements View.OnClickListener {
    final newsShareActivity activity;

    public NewsShareBackListener(newsShareActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
