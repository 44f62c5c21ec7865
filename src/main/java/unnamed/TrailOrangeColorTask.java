/*
 * Sends one U3dSetTrailSpeedColor message with a fixed payload to MyUnity's Unity receiver; the
 * payload matches InitTask's third colour call.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

// 实现Runnable接口
public class TrailOrangeColorTask implements Runnable {
    final MyUnity unity;

    public TrailOrangeColorTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "2,255,86,0,255");
    }
}
