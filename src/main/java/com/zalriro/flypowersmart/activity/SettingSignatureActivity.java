/*
 * Text editor for a signature or a brand name, opened for a result through start. The caller
 * passes a flag and the current text as extras, and onCreate reads them before initViews picks the
 * title, fills in the text or a hint and shows the character count. Confirm returns the edited
 * text under the flag's key, with result code 100 for signature and 99 otherwise. Back finishes
 * without setting a result.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.KeyboardUtils;
import unnamed.ContentTextWatcher;

/**
 * 输入个性签名或者品牌名称，75个字符
 */
public class SettingSignatureActivity extends Activity implements
		View.OnClickListener {
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton confirmButton;
	private EditText contentEdit;
	private TextView countView;
	/**
	 * Holds "signature" or "brand" from the launching intent. When the result is returned, any
	 * other value, including null, is treated as brand.
	 */
	private String flagType;

	private String content;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.titleView);
		confirmButton = (ImageButton) findViewById(R.id.rightButton);
		confirmButton.setBackgroundResource(R.drawable.selector_btn_confirm);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// A flag that matches neither name keeps the layout's own title.
		if ("signature".equals(flagType)) {
			titleView.setText(getResources()
					.getString(R.string.setting_signature));
		} else if ("brand".equals(flagType)) {
			titleView.setText(getResources().getString(R.string.setting_brand));
		}
		contentEdit = (EditText) findViewById(R.id.content_edit);
		countView = (TextView) findViewById(R.id.count_view);
		// The hint depends on the flag, and existing content replaces the hint with real text.
		if ("signature".equals(flagType)) {
			if (TextUtils.isEmpty(content)) {
				contentEdit.setHint(getResources().getString(
						R.string.content_hint));
			} else {
				contentEdit.setText(content);
			}
		} else {
			if (TextUtils.isEmpty(content)) {
				contentEdit.setHint(getResources().getString(
						R.string.content_hint_brand));
			} else {
				contentEdit.setText(content);
			}
		}

		KeyboardUtils.moveCursorToEnd(contentEdit);

		// The counter starts from the prefilled length: prefilled "abc" shows 3/75, and no content
		// shows 0/75. The watcher added next receives later edits.
		countView
				.setText(new StringBuilder().append(
						contentEdit.getText().toString().length()).append("/75").toString());

		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	/**
	 * The request code belongs to the caller, which gets 100 or 99 back as the result code.
	 */
	public static void start(Activity context, String flag, String text,
			int requestCode) {
		Intent intent = new Intent(context, SettingSignatureActivity.class);
		intent.putExtra("flagType", flag);
		intent.putExtra("content", text);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Exposes the private counter view to other classes.
	 */
	public static TextView getCountView(SettingSignatureActivity atv) {
		return atv.countView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:
			finish();
			break;

		case R.id.rightButton:
			Intent intent = new Intent();
			// The extra's key follows the flag, so the caller reads the result code to know
			// whether to look for "signature" or "brand".
			if ("signature".equals(flagType)) {
				intent.putExtra("signature", contentEdit.getText().toString());
				setResult(100, intent);
			} else {
				intent.putExtra("brand", contentEdit.getText().toString());
				setResult(99, intent);
			}
			// 收回键盘
			KeyboardUtils.hideKeyboard(SettingSignatureActivity.this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contentedit);
		// Both extras must be read before initViews, which uses them for the title, hint and text.
		flagType = getIntent().getStringExtra("flagType");
		content = getIntent().getStringExtra("content");
		initViews();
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

}
