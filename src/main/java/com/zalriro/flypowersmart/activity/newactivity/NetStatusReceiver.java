/*
 * Acts only on connectivity broadcasts and only after a VideoCallback has been set. It turns the
 * active network's state into exactly one of the three listener calls.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.VideoCallback;

/**
 * 网络变化广播：下载课程视频时，Wi-Fi 恢复调 onStart，其他网络恢复调 onRestart，断网调 onDownloadComplete（下载中止）
 */
public class NetStatusReceiver extends BroadcastReceiver {

	private VideoCallback listener;

	public void setListener(VideoCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no listener, or for any other action, the broadcast is dropped.
		if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is handled the same way as having no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			listener.onDownloadComplete();
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			listener.onStart();
		} else {
			listener.onRestart();
		}
	}
}
