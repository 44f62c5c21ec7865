/*
 * Runnable that PushedListCallback.onError posts two seconds after a failed request; it tells the
 * loading view to reload.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PushedFragment0608;

class PostDelayedLoadTask implements Runnable {

    final PushedListCallback owner;

    PostDelayedLoadTask(PushedListCallback pushedlistcallback) {
        owner = pushedlistcallback;
    }

    public void run() {
        PushedFragment0608.getLoadingView(owner.fragment).reload();
    }
}
