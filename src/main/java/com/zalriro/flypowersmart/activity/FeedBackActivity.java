/*
 * Shows a feedback screen with a title bar and a text box, and posts non-empty text as a "remark"
 * form field over HTTP. onCreate styles the status bar first, then binds the views and makes one
 * HttpUtils instance. A single click handler serves both the back button and the submit button,
 * and the server reply goes to a FeedbackCallback built with this activity.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import unnamed.FeedbackCallback;
import unnamed.ResourceUtils;
import unnamed.StatusBarHelper;

public class FeedBackActivity extends Activity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	
	private EditText remarkEdit;
	private Button submitButton;
	private HttpUtils httpUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		
		StatusBarHelper.setStatusBar(true, false, this, R.color.main_bg);
		
		backButton = (ImageButton) findViewById(R.id.button_title_back);
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText(ResourceUtils.getString(this, R.string.feedback));
		
		remarkEdit = (EditText) findViewById(R.id.edittext_remark);
		
		submitButton = (Button) findViewById(R.id.button_submit_remark);
		submitButton.setOnClickListener(this);
		
		// Made once here and reused by every submitRemark call.
		httpUtils = new HttpUtils();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_title_back:
			finish();
			break;
		case R.id.button_submit_remark:
			// The text is checked untrimmed, so only a truly empty box is skipped and
			// whitespace-only input is still sent.
			if (!remarkEdit.getText().toString().isEmpty()) {
				submitRemark(remarkEdit.getText().toString());
			}
		default:
			break;
		}
	}
	
	private void submitRemark(String remark) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("remark", remark);
		httpUtils.send(HttpMethod.POST, "http://api.example/FeedbackController/addRemark", 
				params, new FeedbackCallback(this));
	}
}
