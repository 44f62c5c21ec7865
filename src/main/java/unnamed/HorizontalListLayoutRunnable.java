/*
 * Runnable that asks the given horizontal list to lay itself out again when run, so the request
 * can be posted for later.
 */
package unnamed;

import com.zalriro.flypowersmart.views.MyIconHorizentalListView;

public class HorizontalListLayoutRunnable implements Runnable {
    final MyIconHorizentalListView listView;
    public HorizontalListLayoutRunnable(MyIconHorizentalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
