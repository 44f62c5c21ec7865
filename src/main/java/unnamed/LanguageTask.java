/*
 * Sends U3dSetLanguage with "1" to Unity only when the application's isChinese flag is false;
 * otherwise nothing is sent.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.MyUnity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.unity3d.player.UnityPlayer;

// 实现Runnable接口
public class LanguageTask implements Runnable {
    final MyUnity unity;

    public LanguageTask(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void run() {
        // 设置语言
        if (!MyApplication.getInstance().isChinese) {
            UnityPlayer.UnitySendMessage(MyUnity.getUnityReceiverName(unity), "U3dSetLanguage", "1");
        }
    }
}
