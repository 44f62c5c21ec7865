/*
 * Daily sign-in screen. initViews sets the title, wires the back and sign buttons to onClick, and
 * gives the sign button its signed-in background when the stored sign-in day is today. Tapping
 * sign sends the request through HttpApiImpl with a SignHandler bound to this activity. Page
 * visits are reported to analytics in onResume and onPause.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.HttpApiImpl;
import unnamed.PreferenceUtils;
import unnamed.TimeUtils;
import unnamed.SignHandler;

/**
 * 签到界面
 */
public class SignActivity extends Activity implements View.OnClickListener {
	private ImageButton btn_close;// 关闭按钮
	private TextView tv_pagetitle;// 页面标题
	private Button btn_sign;// 签到按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		initViews();
	}

	/** 初始化控件 */
	private void initViews() {
		btn_close = (ImageButton) findViewById(R.id.ibtn_back);
		tv_pagetitle = (TextView) findViewById(R.id.tv_title_name);
		btn_close.setOnClickListener(this);

		tv_pagetitle.setText(getResources().getString(R.string.sign_title));

		btn_sign = (Button) findViewById(R.id.btn_sign);
		// 判断标志值
		String recordDay = PreferenceUtils.getStringOrDefault(getApplicationContext(),
				"haveQianDao", "2014-09-15");

		// 如果标志值中的年月日和容器中的相等表明今日已签，否则未签
		if (TimeUtils.isToday(recordDay)) {
			btn_sign.setBackgroundResource(R.drawable.sign_haved);
		}

		btn_sign.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;

		case R.id.btn_sign:
			requestSign();
			break;
		}
	}

	/** 签到请求 */
	private void requestSign() {
		HttpApiImpl httpImpl = new HttpApiImpl();
		httpImpl.sign(new SignHandler(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	/**
	 * Static accessor that lets classes outside this one reach the private sign button.
	 */
	public static Button getSignButton(SignActivity signActivity){
	    return signActivity.btn_sign;
	  }


}
