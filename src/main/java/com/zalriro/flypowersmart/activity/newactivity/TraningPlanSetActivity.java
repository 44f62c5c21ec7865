/*
 * Shows the training-plan screen. On each resume it shows a saved week string, registers on the
 * EventBus and requests the plan. ListItem events then arrive on the main thread: a fetch result
 * fills the week text and writes each class date to the database. A tap on the add-plan row sends
 * a delete request, and a successful result (flags 56) clears the stored flag and closes the
 * screen. The fields trainId, weekNum, planId and updateTime are passed on when the user opens the
 * plan detail screen, which is allowed only after a fetch has been parsed.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ClassesListData;
import com.zalriro.flypowersmart.beans.GetPlanSetedFromServer;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.views.SlideSwitch;
import com.google.gson.Gson;

import java.util.List;

import unnamed.ProtocolUtils;
import unnamed.ErrorMessageHelper;
import de.greenrobot.event.EventBus;
import unnamed.Logger;
import unnamed.ListItem;
import unnamed.PreferenceUtils;
import unnamed.StatusBarHelper;
import unnamed.ZalriroApi;

/**
 * 训练计划设置界面的Activity
 *
 * 类描述：训练计划的设置界面
 */
public class TraningPlanSetActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private LinearLayout planLayout;
	private RelativeLayout planDetailLayout;
	private int classNum;
	private int weekNum;
	private String trainId;
	private String planId;
	private ImageButton backButton;
	private TextView weekText;
	private SlideSwitch slideSwitch;
	/**
	 * Parsed body of the latest plan result; it stays null until a successful flags 57 event
	 * arrives.
	 */
	private GetPlanSetedFromServer planSetData;
	/**
	 * Built up one weekday label at a time in onEventMainThread and reset in onResume, so each
	 * fetch starts from an empty string.
	 */
	private String weekDesc = "";
	/**
	 * Set only after a plan result has been parsed; until then a tap on the detail row shows a
	 * toast instead of opening the detail screen.
	 */
	private boolean hasPlan = false;
	/**
	 * Server update time plus 86400 (24*3600), passed on as the string extra "UPDATE".
	 */
	private long updateTime;

	/**
	 * Asks the server for the current plan; the fetch result handled in onEventMainThread carries
	 * flags 57.
	 */
	private void refreshPlan() {
		ZalriroApi.getPlan();
	}

	private void initViews() {
		backButton = (ImageButton)findViewById(R.id.b_back);
		planDetailLayout = (RelativeLayout)findViewById(R.id.plan_detail_layout);
		planLayout = (LinearLayout)findViewById(R.id.add_plan_layout);
		slideSwitch = (SlideSwitch)findViewById(R.id.switch_button);
		weekText = (TextView)findViewById(R.id.tv_week_set);
		
		slideSwitch.setOnCheckedChangeListener(this);
		planDetailLayout.setOnClickListener(this);
		planLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
    }
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.b_back:
			finish();
			break;
		case R.id.add_plan_layout:
			// A login state of 0 shows a not-logged-in toast, and return leaves onClick without
			// sending any request.
			if (ProtocolUtils.getLoginState() == 0) {
				Toast.makeText(getApplicationContext(), getString(R.string.toast_nologin), Toast.LENGTH_SHORT).show();
				return;
			}else {
				// The result of this call comes back as a ListItem with flags 56.
				ZalriroApi.deletePlan();
			}
			break;
		case R.id.plan_detail_layout:
			// hasPlan guards this branch, so the extras below always come from a parsed plan.
			if (hasPlan) {
				Logger.print("devlog0608","HAVAPLAN="+ PreferenceUtils.getBoolean(getApplicationContext(),"HAVAPLAN" , false));
				Intent intent = new Intent(TraningPlanSetActivity.this, PlanSetDetailActivity.class);
				intent.putExtra("TrainID", trainId);
				intent.putExtra("UPDATE", Long.toString(updateTime));
				intent.putExtra("planID", planId);
				intent.putExtra("weekNum", weekNum);
				startActivity(intent);
			}else {
				Toast.makeText(getApplicationContext(), getString(R.string.toast_plan_no), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_traning_plan_set);
		StatusBarHelper.applyStatusBar(true, false, TraningPlanSetActivity.this, R.color.status_bar_blue);
		Intent intent = getIntent();
		if (intent != null) {
			trainId = intent.getStringExtra("TrainID");
			// Defaults to 1 when the caller gave no classNum extra.
			classNum = intent.getIntExtra("classNum", 1);
			planId = intent.getStringExtra("planID");
		}
		initViews();
		// Only a toast is shown here; the screen stays open and onResume still runs refreshPlan.
		if (ProtocolUtils.getLoginState() == 0) {
			Toast.makeText(getApplicationContext(), getString(R.string.toast_plan_no), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Handles bus events of type ListItem. flags picks the request (56 delete, 57 fetch). index 0
	 * means failure, and its text goes to the error toast; index 1 means success.
	 */
	public void onEventMainThread(ListItem event) {
		Gson gson = new Gson();
		// 删除计划的结果
		if (event.flags == 56) {
			switch (event.index) {
		    case 0:
			   ErrorMessageHelper.showResultToast(event.text);
			   break;
		    case 1:
		    	Toast.makeText(getApplicationContext(), getString(R.string.toast_delete_success), Toast.LENGTH_SHORT).show();
		    	// Clearing the HAVAPLAN preference records that no plan remains before the screen
		    	// closes.
		    	PreferenceUtils.putBoolean(getApplicationContext(), "HAVAPLAN", false);
		    	weekText.setText("");
		    	finish();
		    	break;
			}
		}
		// 获取计划的结果
		if (event.flags == 57) {
			switch (event.index) {
			case 0:
				ErrorMessageHelper.showResultToast(event.text);
				break;
            case 1:
            	planSetData = gson.fromJson(event.text, GetPlanSetedFromServer.class);
                // Class rows for trainId are read once; below, the i-th date from the server is
                // written to the row at position i of this list.
                List<ClassesListData> listTrain = DataBaseUtils.selectOfClassDetail(ClassesListData.class, trainId);
            	if (planSetData != null) {
                	// week is a comma list of day numbers 1 to 7. For "1,3,5", weekNum becomes 3
                	// and weekDesc becomes "周一 周三 周五 "; a token outside 1 to 7 adds only a space.
                	final String[] week = planSetData.getErrdesc().getWeek().split(",");
                	weekNum = week.length;
					for (int i = 0; i < week.length; i++) {
						String day = "";
						switch (week[i]) {
						case "1":
							day = "周一";
							break;
						case "2":
							day = "周二";
							break;
						case "3":
							day = "周三";
							break;
						case "4":
							day = "周四";
							break;
						case "5":
							day = "周五";
							break;
						case "6":
							day = "周六";
							break;
						case "7":
							day = "周日";
							break;
						}
						weekDesc += day + " ";
					}
					weekText.setText(weekDesc);
					final String[] new_class = planSetData.getErrdesc().getClassDate().split(",");
					for (int i = 0; i < new_class.length; i++) {
					    ClassesListData classListDate = new ClassesListData();
					    classListDate.setClassDate(new_class[i]);
                        DataBaseUtils.updataTrainDetailClass(classListDate, listTrain.get(i).getClassID(), trainId);
					}
					hasPlan = true;
					// Parses the server string and adds 24*3600; for "1000" the stored value is
					// 87400.
					updateTime = Long.parseLong(planSetData.getErrdesc().getUpdateTime()) + 24*3600;
				}
				break;
				
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Pairs with the register call in onResume, so events posted while the screen is paused
		// are not delivered to it.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The preference value is shown first; a later plan result overwrites it with weekDesc.
		weekText.setText(PreferenceUtils.getString(getApplicationContext(), "MYWEEKSET"));
		EventBus.getDefault().register(this);
		// Reset before refreshPlan so the next result does not append to the previous week labels.
		weekDesc = "";
		refreshPlan();
		super.onResume();
	}
}
