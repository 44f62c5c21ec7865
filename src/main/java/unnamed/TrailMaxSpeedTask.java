/*
 * Logs, then repeats InitTask's first three Unity calls in the same order: the trail maximum of
 * 250, key points turned on, and the first speed-colour payload. The container's visibility is not
 * changed.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

// 实现Runnable接口
public class TrailMaxSpeedTask implements Runnable {
    final MyUnity unity;

    public TrailMaxSpeedTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        Logger.debug("Unity3D_调试单拍", "发送最大值成功");
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailMaxSpeed", "250");
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSingleShowKeyPoint", "true");
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "0,0,255,240,255");
    }
}
