/*
 * Logs and asks MyUnity.requestResend for one packet index fixed at construction; MyUnityHandler
 * posts it one second after an end frame finds that index missing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;

class DelayedResendTask implements Runnable {
    final MyUnityHandler handler;
    // 定义私有成员变量
    private final int index;

    DelayedResendTask(MyUnityHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void run() {
        Logger.debug("Unity3D_调试单拍", "补发第" + index + "条");
        MyUnity.requestResend(handler.unity, index);
    }
}
