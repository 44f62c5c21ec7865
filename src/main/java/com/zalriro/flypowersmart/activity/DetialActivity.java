/*
 * Shows the detail of one recorded session. onCreate reads the "date" extra, starts DetialLoadTask
 * with it, then finds the views and wires the back, previous and next buttons. The bar chart gets
 * detailData, a bar count of 11 and the shared handler only if detailData is already set when
 * initViews runs. showRecord(index) fills the speed, arc and force fields from that entry of
 * detailData.Data, then passes a label and icon to animateLabel. animateLabel slides the two label
 * TextViews in a direction chosen by comparing the index with currentIndex. Static accessors
 * expose currentIndex, detailData and barChart to code outside the class.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.Data;
import com.zalriro.flypowersmart.beans.DetailDataBean;
import com.zalriro.flypowersmart.views.CircleProgressBig;
import com.zalriro.flypowersmart.views.ScrollBarChart;
import com.zalriro.flypowersmart.views.TextViewAnim;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DetialCloseListener;
import unnamed.DetialHandler;
import unnamed.DetialLoadTask;
import unnamed.DetialStepDownListener;
import unnamed.DetialStepUpListener;
import unnamed.HideViewRunnable;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

public class DetialActivity extends Activity {

	private ImageButton backButton;
	private TextView titleText;
	private TextView hiddenText;

	private TextView dateText;
	private TextViewAnim speedView;
	private CircleProgressBig progressBar;

	private ScrollBarChart barChart;

	private TextView radianText;
	private TextView forceText;

	private TextView primaryText;
	private TextView secondaryText;
	private ImageButton prevButton;
	private ImageButton nextButton;

	/**
	 * 进出动画
	 */
	private Animation slideInRight;
	private Animation slideOutRight;
	private Animation slideInLeft;
	private Animation slideOutLeft;

	/**
	 * Holds the two label views. Index 0 is always the one currently showing, because animateLabel
	 * reverses the list after each swap so the two views take turns.
	 */
	List<TextView> textViews = new ArrayList<TextView>();

	/**
	 * Gson
	 */
	private Gson gson;

	/**
	 * 传递过来的参数
	 */
	private String date;
	private DetailDataBean detailData;

	/**
	 * 当前柱子序号
	 */
	private int currentIndex = 0;

	public static int getCurrentIndex(DetialActivity activity) {
		return activity.currentIndex;
	}

	public static void setCurrentIndex(DetialActivity activity, int currentIndex) {
		activity.currentIndex = currentIndex;
	}

	public static DetailDataBean getDetailData(DetialActivity activity) {
		return activity.detailData;
	}

	public static void setDetailData(DetialActivity activity,
			DetailDataBean detailData) {
		activity.detailData = detailData;
	}

	public static ScrollBarChart getBarChart(DetialActivity activity) {
		return activity.barChart;
	}

	/**
	 * Created with this activity and given to the bar chart in initViews, so chart events are
	 * delivered to DetialHandler.
	 */
	public Handler handler = new DetialHandler(this);

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new DetialCloseListener(this));

		titleText = (TextView) findViewById(R.id.detial_title);
		titleText.setText(R.string.about_record_detial_record);

		hiddenText = (TextView) findViewById(R.id.hidden_text);
		hiddenText.setVisibility(View.GONE);

		View detialMain = findViewById(R.id.id_detial_main);
		detialMain.setVisibility(View.VISIBLE);
		// The main detail view is made visible, then HideViewRunnable is posted with it to run
		// 2000 ms later on this thread's looper.
		new Handler().postDelayed(new HideViewRunnable(this, detialMain),
				2 * 1000);

		dateText = (TextView) findViewById(R.id.dateText);
		// date must already be assigned here; onCreate reads the extra before calling initViews.
		dateText.setText(date);

		speedView = (TextViewAnim) findViewById(R.id.speedView);
		progressBar = (CircleProgressBig) findViewById(R.id.currentSpeedText);
		barChart = (ScrollBarChart) findViewById(R.id.barChart);

		radianText = (TextView) findViewById(R.id.radianText);
		forceText = (TextView) findViewById(R.id.forceText);

		secondaryText = (TextView) findViewById(R.id.secondaryText);
		primaryText = (TextView) findViewById(R.id.primaryText);

		textViews.clear();
		textViews.add(primaryText);
		textViews.add(secondaryText);

		prevButton = (ImageButton) findViewById(R.id.prevButton);
		nextButton = (ImageButton) findViewById(R.id.nextButton);

		// 初始化幻灯片的动画
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right); // 向右侧进入
		slideOutRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right); // 向右侧滑出
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);// 向左侧进入
		slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left); // 向左侧滑出

		prevButton.setOnClickListener(new DetialStepDownListener(this));
		nextButton.setOnClickListener(new DetialStepUpListener(this));

		// If detailData is still null at this point, this method gives the chart no data, no bar
		// count and no handler.
		if (detailData != null) {
			barChart.setDetaildata(detailData);
			barChart.setBarNumber(11);
			barChart.setHandler(handler);
		}
	}

	private void animateLabel(final int currentIndex, final String category,
			final Drawable drawable) {

		Animation slideIn = null;
		Animation slideOut = null;

		LogUtils.w(category);
		// An equal or lower index slides left and a higher one slides right. For example, with
		// currentIndex 3, index 2 or 3 uses the left animations and index 4 uses the right ones.
		// This method does not change currentIndex.
		if (currentIndex <= this.currentIndex) {// step down
			LogUtils.w("left");
			slideIn = slideInLeft;
			slideOut = slideOutLeft;
		} else {
			LogUtils.w("right");
			slideIn = slideInRight;
			slideOut = slideOutRight;
		}

		textViews.get(0).startAnimation(slideOut);
		textViews.get(0).setVisibility(View.INVISIBLE);

		textViews.get(1).setVisibility(View.VISIBLE);
		textViews.get(1).setText(category);

		// setCompoundDrawables draws using the drawable's current bounds, so they are set to its
		// minimum size first; with empty bounds the icon would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		textViews.get(1).setCompoundDrawables(null, drawable, null, null);
		textViews.get(1).startAnimation(slideIn);

		// After the swap, the view just shown becomes index 0, which is the one slid out on the
		// next call.
		Collections.reverse(textViews);
	}

	private void loadData(String date) {
		gson = new Gson();
		new DetialLoadTask(this).execute(date);
	}

	/**
	 * 显示顶部的基数据
	 */
	public void showRecord(int value) {
		// Precondition: detailData is non-null and value is a valid index into its Data list.
		Data record = detailData.Data.get(value);

		speedView.setValue(NumberUtils.toInt(record.Speed));
		progressBar.setCurrentCount(NumberUtils.toInt(record.Speed));

		radianText.setText(record.Radian);
		// Integer division by 10 drops the last digit, so a force of 257 is shown as 25.
		forceText.setText(NumberUtils.toInt(record.Force) / 10 + "");

		int type = NumberUtils.toInt(record.Type);

		// icon and label for the skip type
		String ropeType = " ";
		Drawable drawable = null;
		// Types 4 to 9 each select an icon and a label string. Any other type gets the unknown
		// icon and keeps the one-space label.
		switch (type) {
		case 4:
			drawable = getResources().getDrawable(R.drawable.detail_drive);
			ropeType = ResourceUtils.getString(this, R.string.stroke_smash);
			break;
		case 5:
			drawable = getResources().getDrawable(R.drawable.detail_cut);
			ropeType = ResourceUtils.getString(this, R.string.stroke_parry);
			break;
		case 6:
			drawable = getResources().getDrawable(R.drawable.detail_smash);
			ropeType = ResourceUtils.getString(this, R.string.stroke_pick);
			break;
		case 7:
			drawable = getResources().getDrawable(R.drawable.detail_high_far);
			ropeType = ResourceUtils.getString(this, R.string.stroke_high_far);
			break;
		case 8:
			drawable = getResources().getDrawable(R.drawable.detail_pick);
			ropeType = ResourceUtils.getString(this, R.string.stroke_drive);
			break;
		case 9:
			drawable = getResources().getDrawable(R.drawable.detail_parry);
			ropeType = ResourceUtils.getString(this, R.string.stroke_cut);
			break;
		default:
			drawable = getResources().getDrawable(R.drawable.detail_unknown);
			break;
		}

		animateLabel(value, ropeType, drawable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is set first so findViewById in initViews can resolve its views. The date
		// extra is then read before both loadData and initViews use it.
		setContentView(R.layout.activity_detial);

		// set the record date
		date = getIntent().getStringExtra("date");

		// load detail data
		loadData(date);

		// init views
		initViews();
	}

}
