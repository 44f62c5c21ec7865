package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;

/**
 * Handles a message on this handler's looper thread; the message's obj must be a byte array.
 */
public class AvatarDataHandler extends Handler {
    final PersonaldataActivity activity;

    public AvatarDataHandler(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null obj throws at data.length, and any other type throws ClassCastException here.
        byte[] data = (byte[]) msg.obj;
        for (int i = 0; i < data.length; i++) {
        }
    }
}
