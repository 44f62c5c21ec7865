/*
 * Shows a five-stage training picker: five tabs and two arrow buttons choose a stage, and the
 * start button opens StartEntry with the chosen stage's localized name. The fields index and type
 * hold the current stage. Tab clicks set both, arrows step index, and every path then calls
 * showStage, which highlights the tab and its chart view, sets the stage title and animates the
 * picture to that stage's drawable. initViews must run after setContentView because it looks up
 * each view and sets this activity as their click listener.
 */
package com.zalriro.flypowersmart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.BackgroundSetListener;
import unnamed.ResourceUtils;

public class ActionTrainingActivity extends Activity implements View.OnClickListener{

	private TextView title;
	private ImageButton addBtn;
	private ImageButton backBtn;
	private RelativeLayout layout;

	/**
	 * Current stage, 1 to 5. It starts at 2 to match the basic type that onCreate assigns, and the
	 * arrow buttons step from it.
	 */
	private int index = 2;
	private TextView tab1,tab2,tab3,tab4,tab5;
	private TextView headView;
	private View chart1,chart2,chart3,chart4,chart5;
	private ImageButton left,right;
	private TextView stagetitle;
	private ImageView img;
	private Button start;
	/**
	 * Localized name of the current stage, sent as the "type" extra when start is pressed.
	 */
	private String type;

	public void initViews() {
		title = (TextView) findViewById(R.id.title);
		layout = (RelativeLayout) findViewById(R.id.title_rlayout);
		addBtn = (ImageButton) findViewById(R.id.title_add_ibt);
		backBtn = (ImageButton) findViewById(R.id.title_back);
		tab1=(TextView) findViewById(R.id.textView1);
		tab2=(TextView) findViewById(R.id.textView2);
		tab3=(TextView) findViewById(R.id.textView3);
		tab4=(TextView) findViewById(R.id.textView4);
		tab5=(TextView) findViewById(R.id.textView5);
		chart1=findViewById(R.id.chart1);
		chart2=findViewById(R.id.chart2);
		chart3=findViewById(R.id.chart3);
		chart4=findViewById(R.id.chart4);
		chart5=findViewById(R.id.chart5);
		left=(ImageButton) findViewById(R.id.imageButton1);
		right=(ImageButton) findViewById(R.id.imageButton2);
		stagetitle=(TextView) findViewById(R.id.textView6);
		img=(ImageView) findViewById(R.id.imageView1);
		start=(Button) findViewById(R.id.button1);
		headView = (TextView) findViewById(R.id.type_head_layout);
		// Drawable alpha runs from 0 to 255, so 1 leaves the header background nearly invisible.
		headView.getBackground().setAlpha(1);
		title.setText(ResourceUtils.getString(getApplicationContext(), R.string.action_training));
		title.setTextColor(getResources().getColor(R.color.White));
		layout.setBackgroundColor(getResources().getColor(R.color.main_background_color));
		addBtn.setVisibility(View.GONE);
		backBtn.setOnClickListener(this);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);
		tab5.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		start.setOnClickListener(this);
	}
	@SuppressLint("NewApi")
	public void showStage(int num){
		switch (num) {
		case 1:
			updateSelection(1);
			stagetitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.action_training_short));
			startImageAnimation(img, R.drawable.bg_action_short_short);
			type = ResourceUtils.getString(getApplicationContext(),R.string.action_training_short);
			break;
		case 2:
			updateSelection(2);
			stagetitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.action_training_basic));
			startImageAnimation(img, R.drawable.bg_action_short_basic);
			type = ResourceUtils.getString(getApplicationContext(),R.string.action_training_basic);
			break;
		case 3:
			updateSelection(3);
			stagetitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.action_training_prof));
			startImageAnimation(img, R.drawable.bg_action_short_prof);
			type = ResourceUtils.getString(getApplicationContext(),R.string.action_training_prof);
			break;
		case 4:
			updateSelection(4);
			stagetitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.action_training_articulate));
			startImageAnimation(img, R.drawable.bg_action_short_articulate);
			type = ResourceUtils.getString(getApplicationContext(),R.string.action_training_articulate);
			break;
		case 5:
			updateSelection(5);
			stagetitle.setText(ResourceUtils.getString(getApplicationContext(), R.string.action_training_soft));
			startImageAnimation(img, R.drawable.bg_action_short_flexibility);
			type = ResourceUtils.getString(getApplicationContext(),R.string.action_training_soft);
			break;
		default:
			break;
		}
	}

	public void startImageAnimation(final ImageView v,int background){
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.action_training_anim);
		// The 300 ms set here replaces whatever duration the animation resource declares. The
		// target drawable id is handed to BackgroundSetListener, which receives the animation's
		// callbacks.
		anim.setDuration(300);
		anim.setAnimationListener(new BackgroundSetListener(this, v, background));
		v.startAnimation(anim);
	}
	/**
	 * Sets every tab to gray and hides every chart view, then lights only the one for index, so an
	 * index outside 1 to 5 leaves all of them off. The parameter hides the field of the same name.
	 * chart5 is set GONE rather than INVISIBLE, so while hidden it gives up its layout space and
	 * the other four keep theirs.
	 */
	public void updateSelection(int index){
		chart1.setVisibility(View.INVISIBLE);
		chart2.setVisibility(View.INVISIBLE);
		chart3.setVisibility(View.INVISIBLE);
		chart4.setVisibility(View.INVISIBLE);
		chart5.setVisibility(View.GONE);
		tab5.setTextColor(getResources().getColor(R.color.GrayLight));
		tab2.setTextColor(getResources().getColor(R.color.GrayLight));
		tab3.setTextColor(getResources().getColor(R.color.GrayLight));
		tab4.setTextColor(getResources().getColor(R.color.GrayLight));
		tab1.setTextColor(getResources().getColor(R.color.GrayLight));
		switch (index) {
			case 1:
				chart1.setVisibility(View.VISIBLE);
				tab1.setTextColor(getResources().getColor(R.color.White));
				break;
			case 2:
				chart2.setVisibility(View.VISIBLE);
				tab2.setTextColor(getResources().getColor(R.color.White));
				break;
			case 3:
				chart3.setVisibility(View.VISIBLE);
				tab3.setTextColor(getResources().getColor(R.color.White));
				break;
			case 4:
				chart4.setVisibility(View.VISIBLE);
				tab4.setTextColor(getResources().getColor(R.color.White));
				break;
			case 5:
				chart5.setVisibility(View.VISIBLE);
				tab5.setTextColor(getResources().getColor(R.color.White));
				break;
		}
	}


	@Override
	public void onClick(View v) {
		// These checks run before the switch so that a tab click also moves index and type, and a
		// later arrow press steps from the tapped stage.
		if(v.getId() == R.id.textView1){
			index =1;
			type = ResourceUtils.getString(getApplicationContext(), R.string.action_training_short);
		}
		if(v.getId() == R.id.textView2){
			index =2;
			type = ResourceUtils.getString(getApplicationContext(), R.string.action_training_basic);
		}
		if(v.getId() == R.id.textView3){
			index =3;
			type = ResourceUtils.getString(getApplicationContext(), R.string.action_training_prof);
		}
		if(v.getId() == R.id.textView4){
			index =4;
			type = ResourceUtils.getString(getApplicationContext(), R.string.action_training_articulate);
		}
		if(v.getId() == R.id.textView5){
			index =5;
			type = ResourceUtils.getString(getApplicationContext(), R.string.action_training_soft);
		}
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		// The left arrow steps back, wrapping from stage 1 to stage 5.
		case R.id.imageButton1:
			// Example: index 1 becomes 5, and index 3 becomes 2.
			if(index==1){
				index=5;
			}else {
				index--;
			}
			showStage(index);
			break;
		// The right arrow steps forward, wrapping from stage 5 to stage 1.
		case R.id.imageButton2:
			if(index==5){
				index=1;
			}else {
				index++;
			}
			showStage(index);
			break;
		// Tab ids reach this switch after the checks above have run, and showStage then sets type
		// again to the same value.
		case R.id.textView1:
			showStage(1);
			break;
		case R.id.textView2:
			showStage(2);
			break;
		case R.id.textView3:
			showStage(3);
			break;
		case R.id.textView4:
			showStage(4);
			break;
		case R.id.textView5:
			showStage(5);
			break;
		case R.id.button1:
			// Sends the stage name as shown in the current locale, not the stage number.
			Intent intent = new Intent(this,StartEntry.class);
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action_training);
		// Default stage is basic, matching index 2, so pressing start before any choice still
		// sends a type.
		type = ResourceUtils.getString(getApplicationContext(), R.string.action_training_basic);
		initViews();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to Umeng analytics so it can track the session for this
		// screen.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
