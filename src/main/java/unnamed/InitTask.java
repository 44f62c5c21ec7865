/*
 * Configures the Unity scene with five UnitySendMessage calls and then shows the player container.
 * The trail maximum and key-point display go first, followed by three U3dSetTrailSpeedColor calls
 * in a fixed order.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

public class InitTask implements Runnable {
    final MyUnity unity;

    public InitTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        // 最大速度
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailMaxSpeed", "250");
        // 显示关键点
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSingleShowKeyPoint", "true");
        // The three colour calls differ only in their payloads.
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "0,0,255,240,255");
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "1,217,255,16,255");
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "2,255,86,0,255");
        MyUnity.getPlayerContainer(unity).setVisibility(View.VISIBLE);
    }
}
