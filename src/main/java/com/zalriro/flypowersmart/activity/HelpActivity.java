/*
 * Shows a help screen with a tip area and a feedback entry. The tip appears as text when the app's
 * isChinaCountry flag is false and as an image when it is true. All three clickable areas share
 * one HelpClickListener. That listener and the popup's listeners reach the private popup, its text
 * field and submitRemark through the static accessors. submitRemark posts the typed text as a
 * "remark" form field, and HelpRequestCallback receives the reply.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import unnamed.HelpClickListener;
import unnamed.HelpDialogConfirmListener;
import unnamed.HelpDialogDismissListener;
import unnamed.HelpRequestCallback;
import unnamed.HelpTouchListener;
import unnamed.ResourceUtils;

public class HelpActivity extends Activity {

	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView titleText;
	private TextView tipText;
	private ImageView tipImage;
	
	private EditText feedbackEdit;
	private PopupWindow feedbackPopup;
	private HttpUtils httpUtils;
	
	/**
	 * Built when the activity object is constructed, before onCreate, and holds this activity; it
	 * is the only listener for the tip, feedback and back areas.
	 */
	View.OnClickListener clickListener = new HelpClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		backButton = (ImageButton) findViewById(R.id.button_title_back);
		rightButton = (ImageButton) findViewById(R.id.imagebutton_title_right);
		
		titleText = (TextView) findViewById(R.id.textview_title);
		titleText.setText(ResourceUtils.getString(getApplicationContext(), R.string.help));
		
		LinearLayout tipLayout = (LinearLayout) findViewById(R.id.linearlayout_tip);
		LinearLayout feedbackLayout = (LinearLayout) findViewById(R.id.linearlayout_feedback);
		
		// INVISIBLE hides the button but keeps its space in the title bar, so the title stays
		// where it is.
		rightButton.setVisibility(View.INVISIBLE);
		
		tipText = (TextView) findViewById(R.id.textview_tip);
		tipImage = (ImageView) findViewById(R.id.imageview_tip);
		if (!MyApplication.getInstance().isChinaCountry){
			tipText.setVisibility(View.VISIBLE);
			tipImage.setVisibility(View.GONE);
		} else {
			tipText.setVisibility(View.GONE);
			tipImage.setVisibility(View.VISIBLE);
		}
		
		
		tipLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
		// One HttpUtils instance is reused by every submitRemark call.
		httpUtils = new HttpUtils();
	}

	
	
	
	
	/**
	 * Each call inflates a new layout and popup and overwrites feedbackEdit and feedbackPopup, so
	 * the accessors return the most recently shown ones.
	 */
	private void showFeedbackPopup() {
		View view = View.inflate(getApplicationContext(), R.layout.popup_feedback_input, null);
		View shadowView = view.findViewById(R.id.view_shadow);
		feedbackEdit = (EditText) view.findViewById(R.id.edittext_input_feedback);
		Button confirmButton = (Button) view.findViewById(R.id.button_submit_remark);
		// Fills the screen and is focusable, so the text field can take keyboard input.
		feedbackPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		feedbackPopup.setTouchable(true);  
		feedbackPopup.setTouchInterceptor(new HelpTouchListener(this));
		feedbackPopup.setBackgroundDrawable(new BitmapDrawable());  
		// Anchored just below the title text.
		feedbackPopup.showAsDropDown(titleText);
		confirmButton.setOnClickListener(new HelpDialogConfirmListener(this));
		// The shaded area behind the form has its own listener, separate from the confirm button.
		shadowView.setOnClickListener(new HelpDialogDismissListener(this));
	}
	
	private void submitRemark(String remark) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("remark", remark);
		httpUtils.send(HttpMethod.POST, "http://api.example/FeedbackController/addRemark", 
				params, new HelpRequestCallback(this));
	}
	
	public static void showFeedbackPopup(HelpActivity activity) {
		activity.showFeedbackPopup();
	}
	
	public static void submitRemark(HelpActivity activity, String remark) {
		activity.submitRemark(remark);
	}
	
	/**
	 * Null until the popup has been shown once.
	 */
	public static EditText getFeedbackEdit(HelpActivity activity) {
		return activity.feedbackEdit;
	}
	
	public static PopupWindow getFeedbackPopup(HelpActivity activity) {
		return activity.feedbackPopup;
	}
	
	public static void destroyActivity(HelpActivity activity) {
		activity.onDestroy();
	}
	/**
	 * Paired with onPause so the analytics agent can time this screen's session.
	 */
	@Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);
    }  
      
    @Override  
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);
    } 
}
