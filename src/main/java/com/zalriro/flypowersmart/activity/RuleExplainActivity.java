/*
 * Shows a fixed screen: a titled list filled by ScoreRuleAdapter, under a cyan status bar, with a
 * back arrow that closes it.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import unnamed.ScoreRuleAdapter;
import unnamed.StatusBarHelper;

/**
 * 积分规则说明: the list of the ways to earn sweat points and what each gives (ScoreRuleAdapter).
 */
public class RuleExplainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rule_explain);
		StatusBarHelper.setStatusBar(true, false, this, R.color.cyan);
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.rule_explain_title));
		findViewById(R.id.iv_back).setOnClickListener(this);
		((ListView) findViewById(R.id.lv_rule)).setAdapter(new ScoreRuleAdapter(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is registered with this listener, so any click here leaves the
		// screen.
		finish();
	}
}
