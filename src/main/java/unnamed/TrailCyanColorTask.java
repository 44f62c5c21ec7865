/*
 * Sends one U3dSetTrailSpeedColor message with a fixed payload to MyUnity's Unity receiver; the
 * payload matches InitTask's second colour call.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

// 实现Runnable接口
public class TrailCyanColorTask implements Runnable {
    final MyUnity unity;

    public TrailCyanColorTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "1,217,255,16,255");
    }
}
