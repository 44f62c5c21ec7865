/*
 * Logs and calls MyUnity.triggerEndPacket on the MyUnity held by the given handler; MyUnityHandler
 * posts it one second after a complete run.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;

class DelayedFinishTask implements Runnable {
    final MyUnityHandler handler;

    DelayedFinishTask(MyUnityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Logger.debug("Unity3D_调试单拍", "结束");
        MyUnity.triggerEndPacket(handler.unity);
    }
}
