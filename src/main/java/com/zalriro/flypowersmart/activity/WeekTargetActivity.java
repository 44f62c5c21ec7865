/*
 * Lets the user set a weekly hour target. onCreate builds the views, wires the listeners, shows
 * the current date as MM/dd, and posts a request for the stored target, which
 * WeekTargetLoadCallback handles. Save posts the left tips value as "hour" when it is nonzero, and
 * shows a prompt toast otherwise. animateProgress queues one delayed handler message per whole
 * unit of the target for WeekTargetHandler to act on. The static accessors give other classes,
 * such as the handler and callbacks, read and write access to the private fields.
 */
package com.zalriro.flypowersmart.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.LeftTips;
import com.zalriro.flypowersmart.views.PopSeekBarView;
import com.zalriro.flypowersmart.views.RightTips;
import com.lidroid.xutils.http.RequestParams;

import unnamed.HttpHelper;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;
import unnamed.WeekTargetHandler;
import unnamed.HeightChangeListener;
import unnamed.WeekPlanCountCallback;
import unnamed.WeekTargetLoadCallback;

@SuppressLint("HandlerLeak")
/**
 * 设置周目标界面
 * 
 */
public class WeekTargetActivity extends Activity implements View.OnClickListener {
	/**
	 * The application context, used for toasts and exposed through getContext.
	 */
	private Context context;
	private ImageButton backButton;
	private TextView titleText;
	private TextView dateText;
	private Button saveButton;
	private FrameLayout container;
	private PopSeekBarView seekBar;
	private LeftTips leftTips;
	private RightTips rightTips;
	/**
	 * Read and written only through the static accessors below, as are hourValue and dateString.
	 */
	private int hourTarget = 0;
	private float hourValue = 0;
	private String dateString;

	/**
	 * Changed only through setSaving and read through isSaving.
	 */
	private boolean saving = false;
	/**
	 * Created at field initialisation, so it exists before onCreate runs.
	 */
	private Handler handler = new WeekTargetHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		setContentView(R.layout.aty_weektarget);
		StatusBarHelper.setStatusBarColor(true, false, this, R.color.black);
		// Order matters: bindListeners and initData use views that initViews looks up.
		initViews();
		bindListeners();
		initData();
	}

	public void bindListeners() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		seekBar.setOnSeekListener(new HeightChangeListener(this));
	}

	private void initData() {
		// Reformats the yyyy-MM-dd date string as MM/dd, dropping the year.
		String date = DateUtils
				.convertFormat(DateUtils.getDateString(),
						"yyyy-MM-dd", "MM/dd");
		dateText.setText(date);
		loadWeekTarget();
	}

	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(R.string.setPlan);
		container = (FrameLayout) findViewById(R.id.container);
		seekBar = (PopSeekBarView) findViewById(R.id.seek_week_target);
		leftTips = (LeftTips) findViewById(R.id.left_tips);
		rightTips = (RightTips) findViewById(R.id.right_tips);
		dateText = (TextView) findViewById(R.id.text_date);
		saveButton = (Button) findViewById(R.id.btnSave);
		// Runs during onCreate, before layout, when getHeight() is still 0, so the first keyframe
		// is 0.
		bounceView(container);
	}

	private void loadWeekTarget() {
		HttpHelper.postJson("http://appserv.sportsclub.example/UserConfigController/getWeekTarget",
				new WeekTargetLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back: // 返回按钮
			this.finish();
			break;
		case R.id.btnSave: // 完成按钮
			// A zero value blocks saving and shows the prompt instead.
			if (leftTips.getValue()!=0) {
				saveWeekTarget();
			}else {
				ToastUtils.show(context,R.string.plan_settting_prompt, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	private void saveWeekTarget() {
		RequestParams params = new RequestParams();
		// The hour value is sent as its string form.
		params.addBodyParameter("hour",
				String.valueOf(leftTips.getValue()));
		Logger.debug("goal", "hourleft.getValue()=" + leftTips.getValue());
		HttpHelper.postJsonWithParams("http://appserv.sportsclub.example/UserConfigController/setWeekTarget",
				params, new WeekPlanCountCallback(this));
	}

	private void animateProgress(float to) {
		rightTips.setSetting(true);
		leftTips.setSetted(false, to);
		int animateSpeed = 10;
		// One message per whole unit, rounded up. For example, to = 3.5 sends 4 messages with what
		// = 100, at 0, 10, 20 and 30 ms.
		for (int i = 0; i < to; i++) {
			handler.sendEmptyMessageDelayed(100, (i) * animateSpeed);
		}
	}

	/**
	 * Keyframes -height, 10, -30, 0 over 3000 ms: the view starts above its place, overshoots 10
	 * px down, rises 30 px above, then settles.
	 */
	private void bounceView(final View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view,
				"translationY", new float[] { -view.getHeight(), 10, -30, 0 });
		animator.setDuration(3000);
		animator.start();
	}

	public static PopSeekBarView getSeekBar(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.seekBar;
	}

	public static float getHourValue(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.hourValue;
	}

	public static void setHour(WeekTargetActivity weekTargetActivity,
			float hourValue2) {
		weekTargetActivity.hourValue = hourValue2;
	}

	public static void setSaving(WeekTargetActivity weekTargetActivity,
			boolean b) {
		weekTargetActivity.saving = b;
	}

	public static boolean isSaving(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.saving;
	}

	/**
	 * The value is passed on as animateProgress's target count.
	 */
	public static void startProgressAnimation(WeekTargetActivity weekTargetActivity,
			float from) {
		weekTargetActivity.animateProgress(from);
	}

	public static RightTips getRightTips(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.rightTips;
	}

	public static int getHourTarget(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.hourTarget;
	}

	public static void setHourTarget(WeekTargetActivity weekTargetActivity,
			int hourTarget) {
		weekTargetActivity.hourTarget = hourTarget;
	}

	public static String getDateString(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.dateString;
	}

	public static void setDateString(WeekTargetActivity weekTargetActivity,
			String dateString) {
		weekTargetActivity.dateString = dateString;
	}

	public static LeftTips getLeftTips(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.leftTips;
	}

	public static Context getContext(WeekTargetActivity weekTargetActivity) {
		return weekTargetActivity.context;
	}
}
