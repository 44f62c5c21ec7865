/*
 * Handles taps on push notifications that carry a custom action. The message's custom JSON is
 * parsed into a PushUmengBean stored on the application, and its type picks the target: 0 opens
 * the notice screen and 1 opens a web page at the bean's value. Any other type, or a payload that
 * did not parse, only brings the app up. When the app is not in the foreground, types 0 and 1
 * record their target in preferences instead, and the welcome activity is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zalriro.flypowersmart.activity.DataWebActivity;
import com.zalriro.flypowersmart.activity.InformActivity;
import com.zalriro.flypowersmart.activity.WelcomActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.PushUmengBean;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushClickHandler extends UmengNotificationClickHandler {
    final MyApplication app;

    public PushClickHandler(MyApplication app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
        // The foreground state is read before this method starts any activity, so every branch
        // sees the state at the moment of the tap.
        boolean appIsForeground = app.isAppInForeground(MyApplication.getAppInstance());
        Logger.log("devtag", "推送" + msg.custom + ";" + msg.title);
        // The parsed bean is stored first and then read back through getPushBean for each check
        // below.
        MyApplication.setPushBean(app, (PushUmengBean) NumberUtils.fromJson(msg.custom, new PushUmengBean()));
        if (MyApplication.getPushBean(app) != null) {
            Logger.log("devtag", "mPushUmengbean不是空");
            switch (NumberUtils.toInt(MyApplication.getPushBean(app).getType())) {
                case 0:
                    Logger.log("devtag", "0");
                    if (!appIsForeground) {
                        PreferenceUtils.put(MyApplication.getAppInstance(), "mStartInbform", true);
                        startLauncherActivity(context);
                    } else {
                        Intent intent = new Intent(MyApplication.getAppInstance(), InformActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.startActivity(intent);
                    }
                    break;
                case 1:
                    Logger.log("devtag", "1");
                    if (!appIsForeground) {
                        PreferenceUtils.put(MyApplication.getAppInstance(), "mPushUrl", MyApplication.getPushBean(app).getValue());
                        startLauncherActivity(context);
                    } else {
                        Intent intentDataWeb = new Intent(MyApplication.getAppInstance(), DataWebActivity.class);
                        intentDataWeb.putExtra("url", MyApplication.getPushBean(app).getValue());
                        // An empty notification title is replaced by a fixed fallback title, and
                        // the "sign" extra is always "buy" for this route.
                        if (msg.title.isEmpty()) {
                            intentDataWeb.putExtra("title", "示例科技");
                        } else {
                            intentDataWeb.putExtra("title", msg.title);
                        }
                        intentDataWeb.putExtra("sign", "buy");
                        intentDataWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        app.startActivity(intentDataWeb);
                    }
                    break;
                // For types other than 0 and 1, nothing happens while the app is in the
                // foreground.
                default:
                    // 默认是打开应用
                    if (!appIsForeground) {
                        startLauncherActivity(context);
                    }
                    break;
            }
        } else {
            Logger.log("devtag", "mPushUmengbean空");
            // 默认是打开应用
            if (!appIsForeground) {
                startLauncherActivity(context);
            }
        }
    }

    /**
     * An explicit MAIN/LAUNCHER intent for WelcomActivity starts the app the way its launcher icon
     * would, in a new task.
     */
    private void startLauncherActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, WelcomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
