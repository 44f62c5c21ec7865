/*
 * Watches touches on the banner view but consumes none of them.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.NewExchange_information_0608;

public class BannerTouchListener implements View.OnTouchListener {
    final NewExchange_information_0608 exchange;

    public BannerTouchListener(NewExchange_information_0608 exchange) {
        this.exchange = exchange;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action falls to default and returns false, so the view's normal touch handling
        // still runs.
        switch (event.getAction()) {
            default:
                return false;
        }
    }
}
