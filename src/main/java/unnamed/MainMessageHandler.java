/*
 * Dispatches messages for MainActivity on the handler's thread. Codes 8888, 3333 and 1111 adjust
 * activity flags or trigger saveAndUpload. Otherwise obj is a byte frame, checked against several
 * third-byte values and routed to the device listener, a toast, the refresh view, a battery
 * dialog, the stored hardware version or an EventBus post. Most branches require the first two
 * bytes to be 95 and 96 and ProtocolUtils.verifyChecksum to pass. The checks are independent ifs,
 * so one frame can trigger more than one branch.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.lidroid.xutils.util.LogUtils;

public class MainMessageHandler extends Handler {
    final MainActivity activity;
    /**
     * Alternates on each accepted 32-frame. The first stops syncing and schedules ResetDelayTask
     * after 500 ms, the next only flips the flag back, so every second such frame is acted on.
     */
    private boolean toggle = true;

    public MainMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Codes 8888 and 3333 set a flag and then continue into the frame checks below, so their
        // obj must be null or a byte array.
        if (message.what == 8888) {
            this.activity.exitPending = false;
        }
        if (message.what == 3333) {
            MainActivity.setPendingFlag(this.activity, true);
        }
        // Code 1111 carries an Integer. saveAndUpload runs only when that value equals the sent
        // count and the detail data holds at least that many entries, e.g. obj 12, sent count 12,
        // 12 entries.
        if (message.what == 1111) {
            LogUtils.w(new StringBuilder(String.valueOf(((Integer) message.obj).intValue())).append("====补发中断监听======").append(MainActivity.getSentCount(this.activity)).append("====total值").append(MainActivity.getTotalCount(this.activity)).toString());
            if (((Integer) message.obj).intValue() == MainActivity.getSentCount(this.activity) && MainActivity.getDetailData(this.activity).Data.size() >= MainActivity.getSentCount(this.activity)) {
                this.activity.saveAndUpload();
                return;
            }
            return;
        }
        byte[] frame = (byte[]) message.obj;
        if (frame != null) {
            // Frames whose third byte is -94, -95 or -91 go to the device listener without the
            // header or checksum test.
            if (frame[2] == -94 || frame[2] == -95 || frame[2] == -91) {
                MainActivity.getDeviceListener(this.activity).onDataReceived(frame);
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 2 && ProtocolUtils.verifyChecksum(frame)) {
                // A nonzero fourth byte in a valid 2-frame shows the SHARE_TITLE text as a toast.
                if (frame[3] != (byte) 0) {
                    Toast.makeText(this.activity, this.activity.SHARE_TITLE, Toast.LENGTH_SHORT).show();
                }
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 7) {
                ProtocolUtils.verifyChecksum(frame);
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 8) {
                ProtocolUtils.verifyChecksum(frame);
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 32 && frame[3] == (byte) 0 && ProtocolUtils.verifyChecksum(frame)) {
                if (this.toggle) {
                    this.toggle = false;
                    MainActivity.setSyncPending(this.activity, false);
                    removeCallbacks(this.activity.refreshRunnable);
                    postDelayed(new ResetDelayTask(this), 500);
                } else {
                    this.toggle = true;
                }
                // Every accepted 32-frame dismisses popupWindow, whichever way the toggle went.
                if (this.activity.popupWindow != null) {
                    this.activity.popupWindow.dismiss();
                }
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 40 && ProtocolUtils.verifyChecksum(frame)) {
                // Bytes 3 and 4 combine into the percentage stored as batteryLevel. Below 20 a
                // warning dialog shows, and the listener shows the level either way.
                MainActivity.getApp(this.activity).batteryLevel = ProtocolUtils.bytesToInt(frame[3], frame[4]);
                if (ProtocolUtils.bytesToInt(frame[3], frame[4]) < 20) {
                    // The dialog message is SHARE_URL, then the level, "% " and the
                    // electricity_abd string, so level 15 gives SHARE_URL + "15% " + that text.
                    new ConfirmDialog2(this.activity, this.activity.SHARE_TEXT, new StringBuilder(String.valueOf(this.activity.SHARE_URL)).append(String.valueOf(MainActivity.getApp(this.activity).batteryLevel)).append("% ").append(this.activity.getResources().getString(R.string.electricity_abd)).toString(), null).show();
                    MainActivity.getDeviceListener(this.activity).onDisconnected();
                } else {
                    MainActivity.getDeviceListener(this.activity).onDisconnected();
                }
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 1 && ProtocolUtils.verifyChecksum(frame)) {
                this.activity.handleResponse(frame);
            }
            if (frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 48 && ProtocolUtils.verifyChecksum(frame)) {
                // The version is characters 5 to 9 of the frame's string form. It is saved under
                // LoghardwareVersion and passed to the listener.
                MainActivity.setTarget(this.activity, this.activity.bytesToString(frame).substring(5, 10));
                PreferenceUtils.putString(MainActivity.getActivityContext(this.activity), "LoghardwareVersion", MainActivity.getTarget(this.activity));
                MainActivity.getDeviceListener(this.activity).onMessage(MainActivity.getTarget(this.activity));
            }
            if (frame != null && frame[0] == (byte) 95 && frame[1] == (byte) 96 && frame[2] == (byte) 10 && ProtocolUtils.verifyChecksum(frame)) {
                // Valid 10-frames are wrapped in a ListItem with 1 and 15 and posted on the
                // default EventBus for its subscribers.
                EventBus.getDefault().post(new ListItem(frame, 1, 15));
            }
        }
    }
}
