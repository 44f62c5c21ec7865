/*
 * Dispatches real-time screen messages by what code: 3 resets ProtocolUtils before frame parsing,
 * 1 resets it after parsing and then calls sendData(6, 3, 3), and 2 calls that sendData without a
 * reset. Separately, a frame in obj is passed on when its header bytes 95 96 match.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;
import com.zalriro.flypowersmart.app.MyApplication;

public class RealTimeMessageHandler extends Handler {
    final RealTimeActivity_20160801 activity;

    public RealTimeMessageHandler(RealTimeActivity_20160801 activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 3) {
            ProtocolUtils.reset();
        }
        byte[] frame = (byte[]) msg.obj;
        // Because && short-circuits, checkPacket runs only on frames that have the 95, 96, 10
        // header.
        if (frame != null
                && frame[0] == 95 && frame[1] == 96
                && frame[2] == 10
                && ProtocolUtils.checkPacket(frame)) {
            RealTimeActivity_20160801.handleData(activity,frame);
        }
        if (msg.what == 1) {

            ProtocolUtils.reset();
            MyApplication.getInstance().sendData(6, (byte) 3, (byte) 3);
        }
        if (msg.what == 2) {
            MyApplication.getInstance().sendData(6, (byte) 3, (byte) 3);
        }
    }
}
