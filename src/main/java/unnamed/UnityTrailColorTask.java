package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

/**
 * Calls the Unity method U3dSetTrailSpeedColor on the receiver object named by MyUnity, passing a
 * fixed comma-separated string.
 */
public class UnityTrailColorTask implements Runnable {
    final MyUnity unity;

    public UnityTrailColorTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        UnityPlayer.UnitySendMessage(
                MyUnity.getUnityReceiverName(unity),
                "U3dSetTrailSpeedColor",
                "1,217,255,16,255");
    }
}
