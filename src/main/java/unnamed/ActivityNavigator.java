/*
 * Static helpers that open the app's screens. Most of them build an explicit Intent for one
 * screen, put extras on it under fixed string keys, and start it from the given Activity or
 * Context. Many also log an analytics event through MobclickAgent right after the start call. Four
 * of them (class detail, realtime statistics, realtime bat and MyUnity) hand the Intent to
 * ActivityTransition.startWithReveal on Lollipop and newer, so the screen opens with a circular
 * reveal from the tapped view; on older versions they start it plainly. The methods from showIntro
 * onward are named entry points for training-screen actions, and each only forwards to one of
 * these helpers. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalriro.flypowersmart.activity.CheckPhotoActivity;
import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;
import com.zalriro.flypowersmart.activity.InformActivity;
import com.zalriro.flypowersmart.activity.MyUnity;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.activity.SettingActivity2;
import com.zalriro.flypowersmart.activity.Task_New_Activity;
import com.zalriro.flypowersmart.activity.newactivity.ActionSettingActivity;
import com.zalriro.flypowersmart.activity.newactivity.AwardActivity;
import com.zalriro.flypowersmart.activity.newactivity.BatUnEnoughActivity;
import com.zalriro.flypowersmart.activity.newactivity.ClassDetailActivity;
import com.zalriro.flypowersmart.activity.newactivity.ContuineToTrainActivity;
import com.zalriro.flypowersmart.activity.newactivity.DeviceCotroller20160729;
import com.zalriro.flypowersmart.activity.newactivity.PersonmainActiviityNew;
import com.zalriro.flypowersmart.activity.newactivity.PostActivity0608;
import com.zalriro.flypowersmart.activity.newactivity.RealTimeActivity_20160801;
import com.zalriro.flypowersmart.activity.newactivity.RealmTimeActivityFromChild1;
import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;
import com.zalriro.flypowersmart.activity.newactivity.Realtime_child4Activity;
import com.zalriro.flypowersmart.activity.newactivity.SweatExchangeActivity;
import com.zalriro.flypowersmart.activity.newactivity.SweatTaskActivity;
import com.zalriro.flypowersmart.activity.newactivity.ToDisplayTrainReportActivity;
import com.zalriro.flypowersmart.activity.newactivity.TrainReportDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.zalriro.flypowersmart.R;

import java.io.File;
import java.util.ArrayList;

public class ActivityNavigator {
    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a non-Activity Context, such as
     * the application context, which cannot start an activity without it. The path list goes under
     * "urllist" and the int under "position".
     */
    public static void startCheckPhotoActivity(int position, ArrayList<String> photoPaths, Context context) {
        Intent intent = new Intent(context, CheckPhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("urllist", photoPaths);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen first and then records the "TrainSetting" analytics event; a failure to
     * start throws before the event is logged.
     */
    public static void startActionSetting(Activity activity) {
        activity.startActivity(new Intent(activity, ActionSettingActivity.class));
        MobclickAgent.onEvent(activity, "TrainSetting");
    }

    /**
     * Whatever the settings screen returns arrives in the caller's onActivityResult under this
     * requestCode.
     */
    public static void startPersonalData(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PersonaldataActivity.class), requestCode);
        MobclickAgent.onEvent(activity, "PersonalData");
    }

    public static void startTrainReportDetail(Activity activity, long calories, int duration, int amount,
                                              String typeID, String planID, String classID, String trainID,
                                              String trainResultID, String reportType) {
        // The extra keys do not follow the parameter names: calories go under "times", duration
        // under "batNum", amount under "target", typeID under "type", planID under "typeID",
        // trainID under "planID" and trainResultID under "HistoryID". Renaming a key changes what
        // the target screen finds under it, so keep this mapping as it is.
        Intent intent = new Intent(activity, TrainReportDetailActivity.class);
        intent.putExtra("location", reportType);
        intent.putExtra("times", calories);
        intent.putExtra("batNum", duration);
        intent.putExtra("target", amount);
        intent.putExtra("type", typeID);
        intent.putExtra("typeID", planID);
        intent.putExtra("HistoryID", trainResultID);
        intent.putExtra("classID", classID);
        intent.putExtra("planID", trainID);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "TrainReportDetail");
    }

    public static void startToDisplayTrainReport(Activity activity, long calories, int duration, int amount,
                                                 String typeID, String planID, String classID, String trainID,
                                                 String trainResultID, String trainDate, String maxSpeed, String batTableList) {
        // Uses the same shifted keys as startTrainReportDetail, plus three more: trainDate,
        // maxSpeed and batTableList. There is no "location" extra and no analytics event on this
        // path.
        Intent intent = new Intent(activity, ToDisplayTrainReportActivity.class);
        intent.putExtra("times", calories);
        intent.putExtra("batNum", duration);
        intent.putExtra("target", amount);
        intent.putExtra("type", typeID);
        intent.putExtra("typeID", planID);
        intent.putExtra("HistoryID", trainResultID);
        intent.putExtra("classID", classID);
        intent.putExtra("planID", trainID);
        intent.putExtra("trainDate", trainDate);
        intent.putExtra("maxSpeed", maxSpeed);
        intent.putExtra("batTableList", batTableList);
        activity.startActivity(intent);
    }

    public static void startClassDetail(Activity activity, View transitionTarget, String classID, String trainID) {
        Intent intent = new Intent(activity, ClassDetailActivity.class);
        // ISDOWNLOAD is always true here, and "train" carries the literal "train" as a marker
        // value.
        intent.putExtra("ISDOWNLOAD", true);
        intent.putExtra("ID", classID);
        intent.putExtra("TrainID", trainID);
        intent.putExtra("train", "train");

        // Picks the reveal path only on Lollipop and newer. ActivityTransition checks the version
        // again itself and falls back to a plain start below Lollipop.
        if (ProtocolUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityTransition.startWithReveal(activity, intent, transitionTarget, R.drawable.deet_temp2);
        } else {
            activity.startActivity(intent);
        }
        // The system fade animations are requested after both branches, so they also apply to the
        // pre-Lollipop plain start.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        MobclickAgent.onEvent(activity, "RealtimeDongZuo");
    }

    public static void startRealtimeStatistics(Activity activity, View transitionTarget, String typeID,
                                               String planID, String classID, String trainResultID) {
        // The same four keys as the other realtime helpers; trainResultID again travels as
        // "HistoryID".
        Intent intent = new Intent(activity, Realtime_child4Activity.class);
        intent.putExtra("typeID", typeID);
        intent.putExtra("planID", planID);
        intent.putExtra("classID", classID);
        intent.putExtra("HistoryID", trainResultID);

        if (ProtocolUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityTransition.startWithReveal(activity, intent, transitionTarget, R.drawable.deet_temp2);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        MobclickAgent.onEvent(activity, "RealtimeStatistics");
    }

    public static void startRealtimeBat(Activity activity, View transitionTarget, String typeID, String planID,
                                        String classID, String batType, String trainResultID) {
        // The bat type goes under "type", which in the report helpers carries typeID instead.
        Intent intent = new Intent(activity, Realtime_child1Activity.class);
        intent.putExtra("typeID", typeID);
        intent.putExtra("planID", planID);
        intent.putExtra("classID", classID);
        intent.putExtra("type", batType);
        intent.putExtra("HistoryID", trainResultID);

        if (ProtocolUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityTransition.startWithReveal(activity, intent, transitionTarget, R.drawable.deet_temp2);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        MobclickAgent.onEvent(activity, "RealtimeBat");
    }

    public static void startMyUnity(Activity activity, View transitionTarget, String typeID, String planID,
                                    String classID, String type, String historyID, boolean isConnect) {
        Intent intent = new Intent(activity, MyUnity.class);
        // isRealtime is always true from this helper, while isConnect is passed through from the
        // caller.
        intent.putExtra("isRealtime", true);
        intent.putExtra("typeID", typeID);
        intent.putExtra("planID", planID);
        intent.putExtra("classID", classID);
        intent.putExtra("HistoryID", historyID);
        intent.putExtra("type", type);
        intent.putExtra("isConnect", isConnect);
        // FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an existing MyUnity instance at the top of
        // the stack, delivering this Intent to onNewIntent instead of creating a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (ProtocolUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityTransition.startWithReveal(activity, intent, transitionTarget, R.drawable.deet_temp2);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The bundleName argument is sent under the "url" key, together with fixed navigation-bar and
     * title colours as hex strings.
     */
    public static void startSweatExchange(Activity activity, String bundleName) {
        Intent intent = new Intent();
        intent.setClass(activity, SweatExchangeActivity.class);
        intent.putExtra("navColor", "#031b20");
        intent.putExtra("titleColor", "#ffffff");
        intent.putExtra("url", bundleName);
        activity.startActivity(intent);
    }

    public static void startPostActivity(Activity activity, String postString, int requestCode) {
        // CANSHARE is always false here. The post screen's result comes back to the caller under
        // requestCode.
        Intent intent = new Intent(activity, PostActivity0608.class);
        intent.putExtra("url", postString);
        intent.putExtra("CANSHARE", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 分享截图发帖：postString 为图片文件的路径 */
    public static void startPostActivity(Activity activity, File imageFile, int requestCode) {
        // Converts the file to its absolute path, so the image path travels under the same "url"
        // key as the string overload.
        startPostActivity(activity, imageFile.getAbsolutePath(), requestCode);
    }

    public static void startRealTimeSport(Activity activity, String sportType, int goal,
                                          int progress, String typeID, String objectID,
                                          String actionID, String sportName, String taskID) {
        // Note the capitalised "TypeID" key here, where the realtime helpers above use "typeID".
        // The goal goes under "target" and the progress under "finishedAmount".
        Intent intent = new Intent(activity, RealTimeActivity_20160801.class);
        intent.putExtra("type", sportType);
        intent.putExtra("TypeID", typeID);
        intent.putExtra("target", goal);
        intent.putExtra("planID", objectID);
        intent.putExtra("classID", actionID);
        intent.putExtra("trainID", taskID);
        intent.putExtra("name", sportName);
        intent.putExtra("finishedAmount", progress);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "SportRT");
    }

    public static void startRealTimeWithHistory(Activity activity, String sportType, int goal,
                                                int progress, String typeID, String objectID,
                                                String actionID, String batTable, String trainTime,
                                                String resultID, String sportName) {
        // Differs from startRealTimeSport in what it sends. It has no "trainID" extra, and it adds
        // the bat table, the start time and the result id under "BatTableList", "startTime" and
        // "HistoryID", so the target screen gets a previous session's data.
        Intent intent = new Intent(activity, RealTimeActivity_20160801.class);
        intent.putExtra("type", sportType);
        intent.putExtra("TypeID", typeID);
        intent.putExtra("target", goal);
        intent.putExtra("planID", objectID);
        intent.putExtra("classID", actionID);
        intent.putExtra("name", sportName);
        intent.putExtra("BatTableList", batTable);
        intent.putExtra("startTime", trainTime);
        intent.putExtra("finishedAmount", progress);
        intent.putExtra("HistoryID", resultID);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity, "SportRT");
    }

    public static void startPersonalMain(FragmentActivity activity, String userID) {
        Intent intent = new Intent(activity, PersonmainActiviityNew.class);
        // The user id is sent under the generic "ID" key, the same key startClassDetail uses for a
        // class id.
        intent.putExtra("ID", userID);
        activity.startActivity(intent);
    }

    public static void startExchangeRecord(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeRecordActivity.class));
        MobclickAgent.onEvent(activity, "ExchangeRecord");
    }

    public static void startSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SettingActivity2.class), requestCode);
        MobclickAgent.onEvent(activity, "Setting");
    }

    public static void startRealtimeFromChild1(Activity activity) {
        // The request code is fixed at 104, so the caller's onActivityResult must check for 104 to
        // pick up this screen's result.
        activity.startActivityForResult(new Intent(activity, RealmTimeActivityFromChild1.class), 104);
    }

    public static void startAward(Activity activity, int awardIndex) {
        Intent intent = new Intent(activity, AwardActivity.class);
        // awardIndex is sent under "position", the same key startCheckPhotoActivity uses.
        intent.putExtra("position", awardIndex);
        activity.startActivity(intent);
    }

    public static void startInform(Activity activity) {
        activity.startActivity(new Intent(activity, InformActivity.class));
    }

    public static void startTaskNew(Activity activity) {
        activity.startActivity(new Intent(activity, Task_New_Activity.class));
    }

    public static void startSweatTask(Activity activity) {
        activity.startActivity(new Intent(activity, SweatTaskActivity.class));
    }

    public static void startDeviceController(Activity activity) {
        activity.startActivity(new Intent(activity, DeviceCotroller20160729.class));
    }

    public static void startBatUnEnough(Activity activity) {
        activity.startActivity(new Intent(activity, BatUnEnoughActivity.class));
    }

    public static void startContinueToTrain(Activity activity) {
        activity.startActivity(new Intent(activity, ContuineToTrainActivity.class));
    }

    /** 有未完成的训练时（主页启动时检查），询问是否继续训练 */
    public static void showIntro(Activity activity) {
        // Starts ContuineToTrainActivity with no extras and no analytics event.
        startContinueToTrain(activity);
    }

    /** 实时训练页“课程信息”：课程详情 */
    public static void startTrainInfo(Activity activity, View transitionTarget, String classID, String trainID) {
        startClassDetail(activity, transitionTarget, classID, trainID);
    }

    /** 实时训练页“挥拍详情” */
    public static void startSwingDetail(Activity activity, View transitionTarget, String typeID, String planID,
                                        String classID, String batType, String trainResultID) {
        startRealtimeBat(activity, transitionTarget, typeID, planID, classID, batType, trainResultID);
    }

    /** 实时训练页“挥拍轨迹”（3D 回放） */
    public static void startSwingChart(Activity activity, View transitionTarget, String typeID, String planID,
                                       String classID, String type, String historyID, boolean isConnect) {
        startMyUnity(activity, transitionTarget, typeID, planID, classID, type, historyID, isConnect);
    }

    /** 实时训练页“速度详情”：实时统计 */
    public static void startSpeedDetail(Activity activity, View transitionTarget, String typeID,
                                        String planID, String classID, String trainResultID) {
        startRealtimeStatistics(activity, transitionTarget, typeID, planID, classID, trainResultID);
    }

    /** 训练完成：结果页（同时上传） */
    public static void startResult(Activity activity, long calories, int duration, int amount,
                                   String typeID, String planID, String classID, String trainID,
                                   String trainResultID, String trainDate, String maxSpeed, String batTableList) {
        // Passes every argument unchanged in the same order, so the shifted key mapping of
        // startToDisplayTrainReport applies here too.
        startToDisplayTrainReport(activity, calories, duration, amount, typeID, planID, classID, trainID,
                trainResultID, trainDate, maxSpeed, batTableList);
    }

    /** 击球数不够：提示页 */
    public static void startFail(Activity activity) {
        startBatUnEnough(activity);
    }

    /** 找球拍：设备控制页（扫描、绑定、连接） */
    public static void startDeviceSearch(Activity activity) {
        startDeviceController(activity);
    }
}
