/*
 * Sends MyUnity's level as a decimal string to Unity's U3dSingleShowHeightAngle. The level is read
 * when run() executes, not when the task is built.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

class DelayedHeightAngleTask implements Runnable {
    final MyUnityHandler handler;

    DelayedHeightAngleTask(MyUnityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(handler.unity), "U3dSingleShowHeightAngle",
                Integer.toString(MyUnity.getLevel(handler.unity)));
    }
}
