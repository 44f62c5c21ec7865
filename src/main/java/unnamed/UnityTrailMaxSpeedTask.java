package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

/**
 * Logs, then sends three Unity messages in order to the receiver named by MyUnity: a trail maximum
 * speed of "250", key-point display set to "true", and a fixed comma-separated trail color string.
 */
public class UnityTrailMaxSpeedTask implements Runnable {
    final MyUnity unity;

    public UnityTrailMaxSpeedTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        Logger.log("Unity3D_调试单拍", "发送最大值成功");
        // UnitySendMessage takes the receiver object name, the method name and one string
        // argument.
        UnityPlayer.UnitySendMessage(
                MyUnity.getUnityReceiverName(unity),
                "U3dSetTrailMaxSpeed", "250");
        UnityPlayer.UnitySendMessage(
                MyUnity.getUnityReceiverName(unity),
                "U3dSingleShowKeyPoint", "true");
        UnityPlayer.UnitySendMessage(
                MyUnity.getUnityReceiverName(unity),
                "U3dSetTrailSpeedColor",
                "0,0,255,240,255");
    }
}
