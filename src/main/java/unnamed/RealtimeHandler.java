/*
 * Handles messages for the realtime screen in two independent steps: it advances a spoken readout,
 * then forwards device packets. A message whose what is 8 plays one sound and advances
 * activity.playIndex. The readout therefore moves one message at a time until the index reaches
 * the size of soundDigits. At that point the index resets to 0 and playback is marked idle.
 * Separately, any byte array in obj must pass a header and checksum test before onDataReceived
 * sees it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.flypowersmart.activity.Realtime_New_Activity;
import com.zalriro.flypowersmart.app.MyApplication;

public class RealtimeHandler extends Handler {

    final Realtime_New_Activity activity;

    public RealtimeHandler(Realtime_New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        byte soundWhat = (byte) 8;
        byte[] data = (byte[]) message.obj;
        if (message.what == soundWhat) {

            if (MyApplication.getInstance().isChinaCountry) {

                //CHN
                if (activity.playIndex < activity.soundDigits.size()) {
                    // Each digit is played in turn; after the last one, sound 12 plays once.
                    Realtime_New_Activity.playSound(activity, activity.player, activity.soundDigits.get(activity.playIndex).intValue());

                    activity.playIndex = activity.playIndex + 1;
                } else {
                    activity.playIndex = 0;
                    Realtime_New_Activity.setPlaybackIdle(activity, true);

                    //播放声音用的
                    Realtime_New_Activity.playSound(activity, activity.player, 12);
                }
                //CHN
            } else {


                //OVERSEA
                if (activity.playIndex < activity.soundDigits.size()) {
                    // Here the first entry is played on each step, so plays still equal the list
                    // size.
                    Realtime_New_Activity.playSound(activity, activity.player, activity.soundDigits.get(0).intValue());
                    activity.playIndex = activity.playIndex + 1;
                } else {
                    activity.playIndex = 0;
                    Realtime_New_Activity.setPlaybackIdle(activity, true);
                }
                //OVERSEA
            }
        }

        // packet with header 95 96 10 and a valid checksum
        if (data != null) {
            if (activity.statusImage != null && data[0] == 95 && data[1] == 96 && data[2] == 10) {
                if (ProtocolUtils.verifyChecksum(data)) {
                    activity.onDataReceived(data);
                }
            }
        }
    }
}
