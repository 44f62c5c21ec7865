/*
 * Training menu with two touchable panels. Pressing either panel marks its icon as selected, and
 * releasing it clears the icon and logs an analytics event. The right panel also opens
 * ActionTrainingActivity unless the app is on its first launch. initViews runs from
 * onActivityCreated, after onCreateView has inflated rootView, and wires both panels to onTouch.
 */
package com.zalriro.flypowersmart.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ActionTrainingActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.MyRelativeLayout;
import com.umeng.analytics.MobclickAgent;

public class TrainingFragment20160425 extends BaseFragment implements OnTouchListener {

	private View rootView;

	private MyRelativeLayout leftLayout;
	private MyRelativeLayout rightLayout;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageButton backButton;
	private TextView titleText;

	/**
	 * setBackground exists only from API 16, and the annotation suppresses that lint check.
	 * Outside China the two icons get the _en drawables.
	 */
	@SuppressLint("NewApi")
	private void initViews() {

		leftLayout = (MyRelativeLayout) rootView.findViewById(R.id.tab_left_layout);
		rightLayout = (MyRelativeLayout) rootView.findViewById(R.id.tab_right_layout);
		backButton = (ImageButton) rootView.findViewById(R.id.tab_4_left_btn);
		// INVISIBLE, unlike GONE, keeps the button's space in the layout.
		backButton.setVisibility(View.INVISIBLE);
		leftIcon = (ImageView) rootView.findViewById(R.id.tab_left_icon);
		rightIcon = (ImageView) rootView.findViewById(R.id.tab_right_icon);
		titleText = (TextView) rootView.findViewById(R.id.tab_4_middle_text);
		titleText.setText(getString(R.string.training_text));
		if (!MyApplication.getInstance().isChinaCountry) {
			leftIcon.setBackground(getResources().getDrawable(R.drawable.tv_style_en));
			rightIcon.setBackground(getResources().getDrawable(R.drawable.action_style_en));
		}

		leftLayout.setOnTouchListener(this);
		rightLayout.setOnTouchListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_training_main, null, false);

		return rootView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false at the end passes every event on to the view's own handling. The UP
		// branches run only if the view takes the gesture at DOWN, as a clickable view does.
		switch (v.getId()) {
		case R.id.tab_left_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				leftIcon.setSelected(true);
				break;

			case MotionEvent.ACTION_UP:
				leftIcon.setSelected(false);
				// Releasing the left panel only logs TrainingVideo; it starts no activity.
				MobclickAgent.onEvent(this.getContext(), "TrainingVideo");
				break;

			default:
				break;
			}
			break;

		case R.id.tab_right_layout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				rightIcon.setSelected(true);
				break;

			case MotionEvent.ACTION_UP:

				rightIcon.setSelected(false);
				// ActionTrainingActivity is opened and MovementTraining logged only when
				// isFirstLaunch is false. Otherwise the release just clears the icon.
				if (!MyApplication.getInstance().isFirstLaunch) {
					startActivity(new Intent(getActivity(), ActionTrainingActivity.class));
						MobclickAgent.onEvent(this.getContext(), "MovementTraining");
				}
				break;

			default:
				break;
			}
			break;
		}

		return false;
	}

}
