/*
 * Shows the user's weekly sport history as a pull-to-refresh list. onCreate inflates the layout,
 * applies the status bar colour, wires the views and at once posts the current page number to the
 * history endpoint. The reply goes to a callback built with this activity and a Gson. showHistory
 * replaces the list contents and derives one week label per run of equal YearWeek values; the
 * adapter is created once and afterwards only notified. Static accessors let that callback and the
 * retry, item-click and refresh listeners read and set the page, course info, list, empty view and
 * loading view.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.beans.CourseInfoBean.info.History;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.zalriro.flypowersmart.views.NoCourseLayout;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyDeviceClickListener2;
import unnamed.CourseHistoryAdapter;
import unnamed.CourseInfoCallback;
import unnamed.CourseItemClickListener;
import unnamed.CourseLoadListenerImpl;
import unnamed.HttpHelper;
import unnamed.PersonBadmintonRefreshCallback;
import unnamed.StatusBarHelper;

public class PersonBadmintonCourseActivity extends Activity implements
        View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageView backImage;
    /**
     * contentView
     */
    private View contentView;
    /**
     * 无课程界面
     */
    private NoCourseLayout noCourseLayout;
    /**
     * 列表刷新加载view
     */
    private RefreshListView listView;

    /**
     * 课程列表适配器
     */
    private CourseHistoryAdapter adapter;
    /**
     * 课程信息
     */
    private CourseInfoBean courseInfo;
    /**
     * 页码，从1开始
     */
    private int page = 1;

    /**
     * 课程数据
     */
    private List<CourseInfoBean.info.History> histories = new ArrayList<CourseInfoBean.info.History>();

    /**
     * datelist
     */
    public List<String> yearWeeks = new ArrayList<String>();

    /**
     * Found in initLoadingState; its retry click runs a refresh callback built with this activity,
     * and onPause pauses it.
     */
    private LoadingStateView loadingStateView;

    public static LoadingStateView getSwipeRefresh(
            PersonBadmintonCourseActivity activity) {
        return activity.loadingStateView;
    }

    private void initLoadingState() {
        loadingStateView = (LoadingStateView) findViewById(R.id.loadingstateview);
        loadingStateView
                .setOnRetryClickListener(new PersonBadmintonRefreshCallback(
                        this));

    }

    /**
     * Lets outside classes change the page number sent by the next loadCourseHistory call.
     */
    public static void setCurrentPage(PersonBadmintonCourseActivity activity, int page) {
        activity.page = page;
    }

    public static void setCourseInfo(PersonBadmintonCourseActivity activity,
            CourseInfoBean courseInfo) {
        activity.courseInfo = courseInfo;
    }

    /**
     * 服务器加载数据
     */
    private void loadCourseHistory() {
        // A fresh Gson and params object is made per request; the page goes out as a decimal
        // string body parameter, so page 2 sends "2".
        Gson mGson = new Gson();
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", String.valueOf(this.page));
        HttpHelper.postJsonWithParams(
                "http://api.sports.example/SportController/getWeekSportDurationHistory", params,
                new CourseInfoCallback(this, mGson));
    }

    /**
     * Static bridge to the private loader, so objects holding the activity can trigger a reload
     * with the current page.
     */
    public static void loadCourses(PersonBadmintonCourseActivity activity) {
        activity.loadCourseHistory();
    }

    public static NoCourseLayout getEmptyLayout(
            PersonBadmintonCourseActivity activity) {
        return activity.noCourseLayout;
    }

    private void initViews() {
        this.initLoadingState();
        this.noCourseLayout = (NoCourseLayout) findViewById(R.id.lay_nocourse_layout);
        // The empty view starts hidden, and its button gets a listener built with this activity.
        this.noCourseLayout.setLayoutVisible(false);
        this.noCourseLayout.setRePushNetEvent(new BuyDeviceClickListener2(this));
        this.backImage = (ImageView) findViewById(R.id.img_person_badminton_return);
        this.listView = (RefreshListView) findViewById(R.id.lay_personbad_historylist);
        // Listeners are bound last, after backImage and listView have been found; binding earlier
        // would dereference null fields.
        this.bindListeners();
    }

    public static CourseInfoBean getCourseInfo(
            PersonBadmintonCourseActivity activity) {
        return activity.courseInfo;
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        backImage.setOnClickListener(this);
        listView.setOnItemClickListener(new CourseItemClickListener(this));
        this.listView.setonRefreshListener(new CourseLoadListenerImpl(this));
    }

    public static RefreshListView getCourseList(
            PersonBadmintonCourseActivity activity) {
        return activity.listView;
    }

    /**
     * set history
     *
     * @param historyArray
     */
    public void showHistory(List<CourseInfoBean.info.History> historyArray) {
        // The lists are cleared and refilled in place rather than reassigned, so the list objects
        // handed to the adapter on first use are the ones that change.
        this.histories.clear();
        this.yearWeeks.clear();
        this.histories.addAll(historyArray);

        // A "YearWeek,Year" label is added when the week differs from the last labelled one and
        // the year is after 2014. Example: weeks 12, 12, 13 in 2016 give "12,2016" and "13,2016",
        // while 12, 13, 12 gives three labels. An entry from 2014 or earlier does not update
        // perYearWeek, and a non-numeric Year throws NumberFormatException.
        String perYearWeek = "";
        for (int i = 0; i < this.histories.size(); i++) {
            if (!this.histories.get(i).YearWeek.contentEquals(perYearWeek)
                    && Integer.parseInt(this.histories.get(i).Year) > 2014) {
                this.yearWeeks.add(this.histories.get(i).YearWeek + "," + this.histories.get(i).Year);
                perYearWeek = this.histories.get(i).YearWeek;
            }
        }

        // The first call creates and attaches the adapter with these lists; later calls only
        // notify it that the data was refilled.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter = new CourseHistoryAdapter(this, this.histories,this.yearWeeks);
            this.listView.setAdapter(this.adapter);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_person_badminton_return :
                // 点击返回键关闭界面
                finish();
                break;
            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent drops the root's own layout params; setContentView(View)
        // then gives it full-size ones.
        this.contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_personbadminton_list, null, false);
        this.setContentView(this.contentView);
        StatusBarHelper.apply(true, false, this,
                R.color.blue_common_status_bar_bg);
        this.initViews();
        // The first load runs right away with page 1, after initViews has bound the list the
        // results are shown in.
        this.loadCourseHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // initLoadingState sets this view in onCreate, so it is non-null by the time the activity
        // pauses.
        loadingStateView.pause();
    }

}
