/*
 * Sends one U3dSetTrailSpeedColor message to MyUnity's Unity receiver, using the same payload that
 * TrailOrangeColorTask sends.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.unity3d.player.UnityPlayer;

// 实现Runnable接口
public class TrailRedColorTask implements Runnable {
    final MyUnity unity;

    public TrailRedColorTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetTrailSpeedColor", "2,255,86,0,255");
    }
}
