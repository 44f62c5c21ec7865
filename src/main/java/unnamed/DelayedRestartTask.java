/*
 * Runnable that TimedPromptCallback.onRefresh posts one second after a refresh; it stops the
 * banner auto-scroll task, then reloads the fragment.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.PushedFragment0608;

class DelayedRestartTask implements Runnable {

    final TimedPromptCallback owner;

    DelayedRestartTask(TimedPromptCallback timedpromptcallback) {
        owner = timedpromptcallback;
    }

    public void run() {
        owner.fragment.handler.removeCallbacks(owner.fragment.autoScrollTask);
        PushedFragment0608.refresh(owner.fragment);
    }
}
