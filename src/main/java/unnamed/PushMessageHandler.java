/*
 * Handles push messages shown as notifications. After the default handling, it posts a
 * ListItem("1", 1, 7) on the default EventBus and sets the "havenewmessage" preference to true,
 * using the top activity as context.
 */
package unnamed;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * @see UmengMessageHandler
 */
public class PushMessageHandler extends UmengMessageHandler {
    final MyApplication app;

    public PushMessageHandler(MyApplication app) {
        this.app = app;
    }

    /**
     * 处理通知展示在通知栏的消息
     */
    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
        // 将收到的消息传递给activity
        EventBus.getDefault().post(new ListItem("1", 1, 7));
        // 默认收到新的消息
        PreferenceUtils.put(app.getTopActivity(), "havenewmessage", true);
    }
}
