/*
 * onCreate fills the card's text from intent extras, draws the float array as a single line data
 * set, and wires up the close button, the platform radio group, the shake icon and a shake
 * listener. The shake handler is a separate class that is given this activity, and the static
 * getters at the end expose the timer, vibrator, icon and prompt to such outside classes. Every
 * share goes through share(), which hands the captured card layout and a titled OnekeyShare to
 * ShareHelper. Shake detection runs only between onResume and onPause.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zalriro.flypowersmart.R;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShakeListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import unnamed.DecimalValueFormatter2;
import unnamed.FinishOnClickListener;
import unnamed.ShakeStartListener;
import unnamed.ShareHelper;

/**
 * 竞技分享: a rank result card (the member's "name", the "label" of the ranking, the "rank" and
 * "value" extras, and the recent results of the "values" float array drawn as a line) to share.
 * A platform button shares the card as an image; shaking the phone shows the share icon and its
 * prompt with a vibration (the shake listener pauses for two seconds), and the icon shares the
 * card to WeChat Moments.
 */
public class AthleticsShare extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	private ShakeListener timer;
	private Vibrator vibrator;
	private ImageView iconView;
	private TextView textView;
	private View captureLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_athletics_share);
		// This layout is the view that share() passes to ShareHelper, so only what is inside it
		// appears in the shared image.
		captureLayout = findViewById(R.id.screen_shot_layout);
		findViewById(R.id.btn_close).setOnClickListener(new FinishOnClickListener(this));
		((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.tv_label)).setText(getIntent().getStringExtra("label"));
		((TextView) findViewById(R.id.tv_rank)).setText(getIntent().getStringExtra("rank"));
		((TextView) findViewById(R.id.tv_value)).setText(getIntent().getStringExtra("value"));
		showChart((LineChart) findViewById(R.id.linechart), getIntent().getFloatArrayExtra("values"));
		iconView = (ImageView) findViewById(R.id.iv_shake_icon);
		iconView.setOnClickListener(this);
		textView = (TextView) findViewById(R.id.tv_shake_prompt);
		((RadioGroup) findViewById(R.id.share_platform_button_group)).setOnCheckedChangeListener(this);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		timer = new ShakeListener(this);
		// The shake handler receives the activity itself rather than the individual views.
		timer.setOnShakeListener(new ShakeStartListener(this));
	}

	private void showChart(LineChart chart, float[] values) {
		List<Entry> entries = new ArrayList<Entry>();
		List<String> labels = new ArrayList<String>();
		// A missing "values" array skips the loop and leaves an empty chart instead of throwing.
		for (int i = 0; values != null && i < values.length; i++) {
			// Each value becomes the entry at x index i and is labelled i+1, so {3.5, 4.0} gives
			// the points (0, 3.5) and (1, 4.0) under the labels "1" and "2".
			entries.add(new Entry(values[i], i));
			labels.add(String.valueOf(i + 1));
		}
		// The data set is named after the same "label" extra that the card shows.
		LineDataSet set = new LineDataSet(entries, getIntent().getStringExtra("label"));
		set.setValueFormatter(new DecimalValueFormatter2(this));
		chart.setData(new LineData(labels, set));
		chart.invalidate();
	}

	private void share(String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		ShareHelper.shareView(this, platform, oks, captureLayout);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// clearCheck below calls this listener again with -1, and returning here stops that second
		// call from sharing a second time.
		if (checkedId == -1) {
			return;
		}
		if (checkedId == R.id.button_share_wechat) {
			share(Wechat.NAME);
		} else if (checkedId == R.id.button_share_moment) {
			share(WechatMoments.NAME);
		} else if (checkedId == R.id.button_share_qq) {
			share(QQ.NAME);
		}
		// Unchecking the button lets the user press the same platform again for another share.
		group.clearCheck();
	}

	@Override
	public void onClick(View v) {
		share(WechatMoments.NAME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		timer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops shake detection while the screen is hidden and cuts off any vibration that is
		// still running.
		timer.stop();
		vibrator.cancel();
	}

	public static ShakeListener getTimer(AthleticsShare activity) {
		return activity.timer;
	}

	public static Vibrator getVibrator(AthleticsShare activity) {
		return activity.vibrator;
	}

	public static ImageView getIconView(AthleticsShare activity) {
		return activity.iconView;
	}

	public static TextView getTextView(AthleticsShare activity) {
		return activity.textView;
	}

	public static Context getContext(AthleticsShare activity) {
		return activity;
	}
}
