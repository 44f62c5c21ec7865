package unnamed;

import android.os.Message;

import com.zalriro.flypowersmart.activity.NewFriendActivity;

import java.util.TimerTask;

/**
 * Runs on a Timer thread and hands the given text to the friend screen's Handler inside a pooled
 * Message, so the text is handled on that handler's thread instead.
 */
public class DelayedMessageTask extends TimerTask {
    final NewFriendActivity activity;
    private final String text;

    public DelayedMessageTask(NewFriendActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.obj = text;
        NewFriendActivity.getHandler(activity).sendMessage(message);
    }
}
