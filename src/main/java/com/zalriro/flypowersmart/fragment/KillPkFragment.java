/*
 * Runs the kill-PK screen. Once the activity exists it builds the views, then sends three requests
 * through HttpHelper.postJson: the user's profile, today's task, and a check whether a weekly
 * reward is owed. Each request gets a callback object constructed with this fragment. The static
 * methods at the end expose userInfo, pkUser, taskBean, several views, and the dialog and rebind
 * helpers to other classes, so these fields are shared state that may be filled after requests
 * return. Clicks start a PK, claim the task score or jump to the team tab, and EventBus events
 * hide the loading view or show a level message and reload the task.
 */
package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.KillPkEveryDayTaskBean;
import com.zalriro.flypowersmart.beans.PKAwardBean;
import com.zalriro.flypowersmart.beans.PkUserBean;
import com.zalriro.flypowersmart.beans.UserInfo;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.MyPregview;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import de.greenrobot.event.EventBus;
import unnamed.HttpHelper;
import unnamed.KillPkAwardCallback;
import unnamed.KillPkButtonCallback;
import unnamed.KillPkDailyTaskCallback;
import unnamed.KillPkHideLoadingRunnable;
import unnamed.KillPkMembersCallback;
import unnamed.KillPkRefreshCallback;
import unnamed.KillPkUserCallback;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.PkAwardDialog;
import unnamed.PkAwardDialog2;
import unnamed.PkLevelDialog;
import unnamed.PkResultDialog;
import unnamed.PreferenceUtils;
import unnamed.ResourceUtils;

/**
 * 扣杀PK界面
 *
 */
public class KillPkFragment extends BaseFragment implements View.OnClickListener {

    private Button pkButton, taskButton, startPkButton;
    private View rootView;
    private TextView scoreText, taskText, timesText, levelText, levelDescText, taskScoreText;
    private MyPregview progressView;
    HttpUtils httpUtils;
    private KillPkEveryDayTaskBean taskBean;
    private PkUserBean pkUser;
    private UserInfo userInfo;
    private MyApplication app;
    private LoadingStateView loadingView;
    private LinearLayout contentLayout;
    private Gson gson;
    /**
     * The response goes to KillPkUserCallback. userInfo is assigned only through setUserInfo, and
     * while it is null the start-PK button does nothing.
     */
    private void requestUserInfo() {
        HttpHelper.postJson("http://api.sportapp.example/MemberController/getUserInfoOfNew", new KillPkUserCallback(this));
    }

    /**
     * Levels 1 to 9 each get "Lv n" and their own description string; any other value leaves both
     * text views as they were.
     */
    private void updateLevel(int currentLevel) {
        switch (currentLevel) {
            case 1:
                levelText.setText("Lv 1");
                levelDescText.setText(getString(R.string.pk_level1));
                break;
            case 2:
                levelText.setText("Lv 2");
                levelDescText.setText(getString(R.string.pk_level2));
                break;
            case 3:
                levelText.setText("Lv 3");
                levelDescText.setText(getString(R.string.pk_level3));
                break;
            case 4:
                levelText.setText("Lv 4");
                levelDescText.setText(getString(R.string.pk_level4));
                break;
            case 5:
                levelText.setText("Lv 5");
                levelDescText.setText(getString(R.string.pk_level5));
                break;
            case 6:
                levelText.setText("Lv 6");
                levelDescText.setText(getString(R.string.pk_level6));
                break;
            case 7:
                levelText.setText("Lv 7");
                levelDescText.setText(getString(R.string.pk_level7));
                break;
            case 8:
                levelText.setText("Lv 8");
                levelDescText.setText(getString(R.string.pk_level8));
                break;
            case 9:
                levelText.setText("Lv 9");
                levelDescText.setText(getString(R.string.pk_level9));
                break;
        }
    }

    private void showAwardDialog(PKAwardBean awardBean) {
        PkAwardDialog2 dialog = new PkAwardDialog2(getActivity(), R.style.PkAwardDialogStyle, awardBean);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each dialog helper removes the title bar and turns off dismissal by tapping outside, so
        // the dialog can only be closed from within it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showPkDialog(UserInfo info, PkUserBean bean, KillPkEveryDayTaskBean taskBean) {
        PkResultDialog dialog = new PkResultDialog(getActivity(), R.style.PkResultDialogStyle, info, bean, taskBean);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showMessageDialog(String isWarning, String message) {
        PkLevelDialog dialog = new PkLevelDialog(getActivity(), R.style.PkLevelDialogStyle, isWarning, message);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 判断是否需要补发奖励
     */
    private void checkWeekReward() {
        Calendar calendar = Calendar.getInstance();
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // "ThisWeek" defaults to 0, so with no stored value any week above 1, or week 1 on any day
        // but Sunday, triggers the request.
        int getMyLastWeek = PreferenceUtils.getInt(getActivity(),
                "ThisWeek", 0);
        Logger.log("PK扣杀", "当前week=" + week + ";day=" + day + ";LastWeek="
                + getMyLastWeek);
        int elapsedWeek = week;
        // A current week below the stored one is taken as a year change, and last year's week
        // count is added so the distance stays positive. The clone is set to June so it sits well
        // inside last year before its maximum week number is read. For example, stored 52, current
        // week 1 and a 52-week last year give elapsedWeek 53.
        if (week < getMyLastWeek) {
            Calendar lastYear = (Calendar) calendar.clone();
            lastYear.add(Calendar.YEAR, -1);
            lastYear.set(Calendar.MONTH, Calendar.JUNE);
            elapsedWeek += lastYear.getActualMaximum(Calendar.WEEK_OF_YEAR);
        }
        // The request is sent when more than one week has passed, or exactly one week has passed
        // and today is not Sunday (DAY_OF_WEEK 1). With stored week 10, week 12 always requests,
        // week 11 requests from Monday on, and week 11 on a Sunday does not.
        if ((elapsedWeek > getMyLastWeek + 1) || ((elapsedWeek == getMyLastWeek + 1) && day > 1)) {
            // 如果当前的星期比上次记录的星期大
            Logger.log("PK扣杀", "奖励result=");
            // The callback receives the raw current week, not elapsedWeek.
            HttpHelper.postJson("http://api.sportapp.example/SmashRankController/getWeekDiffNo",
                    new KillPkAwardCallback(this, week));
        }
    }

    private void showResultDialog(PKAwardBean awardBean) {
        PkAwardDialog dialog = new PkAwardDialog(getActivity(),
                R.style.dialog_transparent, awardBean);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void requestTask() {
        HttpHelper.postJson("http://api.sportapp.example/SmashRankController/getTask", new KillPkDailyTaskCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is undone in onDestroyView; the two calls must stay paired.
        EventBus.getDefault().register(this);
        app = MyApplication.getInstance();
        // onActivityCreated runs after onCreateView, so rootView is inflated here. All view
        // lookups finish before the requests below are sent.
        initLoadingView();
        gson = new Gson();
        httpUtils = new HttpUtils();
        initViews();
        requestUserInfo();
        requestTask();
        checkWeekReward();
    }

    private void initViews() {
        progressView = (MyPregview) rootView
                .findViewById(R.id.kill_exp_progress);
        contentLayout = (LinearLayout) rootView
                .findViewById(R.id.rest_spring_parent);
        levelText = (TextView) rootView.findViewById(R.id.kill_level);
        taskScoreText = (TextView) rootView.findViewById(R.id.kill_task_score);
        scoreText = (TextView) rootView.findViewById(R.id.kill_get_score);
        levelDescText = (TextView) rootView.findViewById(R.id.kill_level_text);
        taskText = (TextView) rootView.findViewById(R.id.kill_task_text);
        timesText = (TextView) rootView.findViewById(R.id.kill_level_description);
        pkButton = (Button) rootView.findViewById(R.id.kill_times_result_button);
        startPkButton = (Button) rootView.findViewById(R.id.kill_start_pk);
        taskButton = (Button) rootView.findViewById(R.id.kill_task_get_button);
        pkButton.setOnClickListener(this);
        startPkButton.setOnClickListener(this);
        taskButton.setOnClickListener(this);
        // Enabled again whenever the views are set up, because starting a PK disables it.
        startPkButton.setEnabled(true);
    }

    private void bindTaskData() {
        // 绑定对应的任务数据
        String taskIndex = taskBean.getErrDesc().getTaskData().getTask();
        switch (taskIndex) {
            case "1":
                taskText.setText(getString(R.string.task_sport_nums) + taskBean.getErrDesc().getTaskData().getValue() + getString(R.string.task_times));
                break;
            case "2":
                taskText.setText(getString(R.string.task_score_get) + taskBean.getErrDesc().getTaskData().getValue());
                break;
            case "3":
                taskText.setText(getString(R.string.task_run_more) + taskBean.getErrDesc().getTaskData().getValue() + getString(R.string.task_level_step));
                break;
            case "4":
                taskText.setText(getString(R.string.bulidup) + taskBean.getErrDesc().getTaskData().getValue() + getString(R.string.task_cal));
                break;
            case "5":
                taskText.setText(getString(R.string.task_top_speed) + taskBean.getErrDesc().getTaskData().getValue() + "Km/h");
                break;
        }

        // 判断任务按钮的样式
        String taskState = taskBean.getErrDesc().getTaskData().getState();
        // "1" means claimable (enabled), "0" not finished and "2" already claimed (both disabled).
        // Any other state keeps the button as it was.
        if ((taskState).contentEquals("1")) {
            // 可领取
            taskButton.setEnabled(true);
            taskButton.setText(getString(R.string.daily_task_get));
        } else if ((taskState).contentEquals("0")) {
            // 未完成
            taskButton.setEnabled(false);
            taskButton.setText(getString(R.string.daily_task_get));
        } else if ((taskState).contentEquals("2")) {
            // 已领取
            taskButton.setEnabled(false);
            taskButton.setText(getString(R.string.task_had_get));
        }
        // 绑定得分
        scoreText.setText(taskBean.getErrDesc().getScore());
        taskScoreText.setText(taskBean.getErrDesc().getTaskData().getTaskScore());
        // 绑定等级
        int currentLevel = Integer.parseInt(taskBean.getErrDesc().getLevel());
        updateLevel(currentLevel);

        // Shows the remaining count, which is the total minus done; for example, level-up total
        // "20" and times "15" show 5.
        String getTimes = getString(R.string.levelup_need)
                + (Integer.parseInt(taskBean.getErrDesc()
                .getLevelUpTotalTimes()) - Integer
                .parseInt(taskBean.getErrDesc().getTimes()))
                + getString(R.string.level_times);
        timesText.setText(getTimes);
        int max = Integer.parseInt(taskBean.getErrDesc()
                .getLevelUpTotalTimes());
        // Both progress values are scaled by 100, so the same example sets max 2000 and current
        // 1500; the ratio does not change.
        progressView.setMaxCount(max * 100);
        progressView.setCurrentCount(Integer.parseInt(taskBean.getErrDesc()
                .getTimes()) * 100);
        Logger.log("PK扣杀", "max=" + (max * 100) + "getTimes="
                + (Integer.parseInt(taskBean.getErrDesc().getTimes()) * 100));
    }

    private void requestTaskScore() {
        HttpHelper.postJson("http://api.sportapp.example/SmashRankController/getTaskScore", new KillPkButtonCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kill_times_result_button:
                // Switches MainActivity's tab group to the team tab and then posts ListItem("1",
                // 1, 16) on the default EventBus.
                MainActivity.tabGroup.check(R.id.team);
                EventBus.getDefault().post(
                        new ListItem("1", 1, 16));
                break;
            case R.id.kill_task_get_button:
                requestTaskScore();
                break;
            case R.id.kill_start_pk:
                //开始页面杀手PK
                MobclickAgent.onEvent(getContext(), "StartPK");
                // Without a device connection a short toast is shown and the click ends here.
                if (app.connection == null) {
                    Toast.makeText(getActivity(), ResourceUtils.getString(getActivity(), R.string.device_not_connected_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the profile has not arrived, the tap is silently ignored. Otherwise the
                // button is disabled before the request, so repeated taps cannot send it again,
                // and it stays disabled until code elsewhere, via getStartPkButton, or a new
                // initViews enables it.
                if (userInfo != null) {
                    startPkButton.setEnabled(false);
                    HttpHelper.postJson("http://api.sportapp.example/SmashRankController/getPKUser", new KillPkMembersCallback(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_kill_pk, null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus calls this on the main thread for each posted ListItem. Only two flags/index pairs
     * are acted on, and all others are ignored.
     */
    public void onEventMainThread(ListItem item) {
        if (item.flags == 8 && item.index == 0) {
            // The Handler is created on the main thread here, so the hide-loading runnable runs
            // there 2000 ms later.
            new Handler().postDelayed(new KillPkHideLoadingRunnable(this), 2000);
        }

        if (item.flags == 9 && item.index == 1) {
            // Text is split on "-" into a flag, a warning value and a message; "1-0-text" shows a
            // dialog with "0" and "text". When the first part is "1" there must be at least three
            // parts. The task is reloaded whether or not a dialog is shown.
            String[] arrays = item.text.split("-");
            if (arrays[0].contentEquals("1")) {
                showMessageDialog(arrays[1], arrays[2]);
            }
            requestTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loading is stopped every time the page leaves the foreground.
        loadingView.stopLoading();
    }

    private void initLoadingView() {
        loadingView = (LoadingStateView) rootView
                .findViewById(R.id.koffing_loading_view);
        // Retrying from the loading view is delegated to KillPkRefreshCallback, which holds this
        // fragment.
        loadingView.setOnRetryClickListener(new KillPkRefreshCallback(this));
    }
    /**
     * These static methods pass straight through to the given fragment's private fields and
     * helpers, with no null checks of their own.
     */
    public static void setUserInfo(KillPkFragment killPkFragment, UserInfo jsonResult) {
        killPkFragment.userInfo=jsonResult;
    }
    public static PkUserBean getPkUser(KillPkFragment killPkFragment){return killPkFragment.pkUser;}
    public static void setPkUser(KillPkFragment killPkFragment, PkUserBean jsonResult) {
        killPkFragment.pkUser=jsonResult;
    }

    public static Gson getGson(KillPkFragment killPkFragment) {
        return killPkFragment.gson;
    }

    public static UserInfo getUserInfo(KillPkFragment killPkFragment) {
        return killPkFragment.userInfo;
    }

    public static KillPkEveryDayTaskBean getTaskBean(KillPkFragment killPkFragment) {
        return killPkFragment.taskBean;
    }

    public static void openPkDialog(KillPkFragment killPkFragment, UserInfo currentUserInfo, PkUserBean pkUser, KillPkEveryDayTaskBean taskBean) {
        killPkFragment.showPkDialog(currentUserInfo, pkUser, taskBean);
    }

    public static void showResult(KillPkFragment killPkFragment, PKAwardBean awardBean) {
        killPkFragment.showResultDialog(awardBean);
    }
    public static LinearLayout getContentLayout(KillPkFragment killPkFragment) {
        return killPkFragment.contentLayout;
    }

    public static LoadingStateView getLoadingView(KillPkFragment killPkFragment) {
        return killPkFragment.loadingView;
    }
    public static void reloadTask(KillPkFragment killPkFragment) {
        killPkFragment.requestTask();
    }

    public static Button getTaskButton(KillPkFragment killPkFragment) {
        return killPkFragment.taskButton;
    }

    public static void refreshTask(KillPkFragment killPkFragment) {
        // Rebinds from the current taskBean, so a complete task must have been stored with
        // setTaskBean first.
        killPkFragment.bindTaskData();
    }

    public static Button getStartPkButton(KillPkFragment killPkFragment) {
        return killPkFragment.startPkButton;
    }
    public static void showAward(KillPkFragment killPkFragment, PKAwardBean awardBean) {
        killPkFragment.showAwardDialog(awardBean);
    }


    public static void setTaskBean(KillPkFragment killPkFragment, KillPkEveryDayTaskBean jsonResult) {
        killPkFragment.taskBean=jsonResult;
    }
}
