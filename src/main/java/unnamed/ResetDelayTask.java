/*
 * Runnable that MainMessageHandler posts 500 ms after an accepted 32-frame; it stops
 * MainActivity's refresh view.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MainActivity;

class ResetDelayTask implements Runnable {
    final MainMessageHandler handler;

    ResetDelayTask(MainMessageHandler messageHandler) {
        this.handler = messageHandler;
    }

    @Override
    public void run() {
        MainActivity.getRefreshView(this.handler.activity).stopRefreshing();
    }
}
