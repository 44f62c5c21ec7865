/*
 * On each broadcast it creates a new AwardFragment and sets that new instance's checkButton to
 * checked, keeping the instance in forenoon.
 */
package com.zalriro.flypowersmart.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalriro.flypowersmart.fragment.AwardFragment;

/**
 * 广播接收器
 */
public class AwordBroadCastReceiver extends BroadcastReceiver{
	private AwardFragment forenoon;
	@Override
	public void onReceive(Context context, Intent intent) {
		forenoon=new AwardFragment();
		forenoon.checkButton.setChecked(true);
	}
}
