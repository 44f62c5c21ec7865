/*
 * Handles two message codes for a refresh list: 0 resets its header, and 1 clears the refreshing
 * flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.views.RefreshListView;

public class RefreshListHandler extends Handler {
    final RefreshListView listView;
    public RefreshListHandler(RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            this.listView.resetHeader();
        }

        if (msg.what == 1) {
            // isRefreshing is static, so clearing it affects every RefreshListView.
            RefreshListView.isRefreshing = false;
        }
    }
}
