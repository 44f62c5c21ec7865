/*
 * Shows the member's bound sensors in a grid behind a loading state. onCreate starts the loading
 * view and posts getHardwareList, and DeviceListCallback receives the answer. The helpers reach
 * the gson, views, adapter and firstLoad flag through the static accessors. The loading view's
 * retry goes to DeviceSyncListener, and onResume refreshes an adapter once one exists.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.DeviceInfoBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;

import unnamed.BuyDeviceClickListener;
import unnamed.CloseClickListener2;
import unnamed.DeviceItemClickListener;
import unnamed.DeviceListAdapter;
import unnamed.DeviceListCallback;
import unnamed.DeviceSyncListener;
import unnamed.HardwareBinder;
import unnamed.HttpHelper;

/**
 * My devices: the racket sensors bound to the member (the connected one first), each opening its
 * info screen; a link to buy one.
 */
public class MyDeviceActivity extends Activity {

	public DeviceInfoBean deviceInfo;
	private final Gson gson = new Gson();
	private LoadingStateView loadingView;
	private GridView deviceList;
	private DeviceListAdapter adapter;
	private View emptyView;
	/**
	 * Starts true; only setFirstLoad changes it.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_device);
		loadingView = (LoadingStateView) findViewById(R.id.my_device_loading);
		deviceList = (GridView) findViewById(R.id.my_device_grid);
		emptyView = findViewById(R.id.my_device_empty);
		deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
		findViewById(R.id.my_device_back).setOnClickListener(new CloseClickListener2(this));
		findViewById(R.id.my_device_buy).setOnClickListener(new BuyDeviceClickListener(this));
		loadingView.setOnRetryClickListener(new DeviceSyncListener(this));
		// Loading starts before the request so the screen shows progress until the callback
		// answers.
		loadingView.startLoading();
		requestDeviceListOf(this);
	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate, while the adapter is still null until setAdapter is
		// called; nothing is refreshed then.
		super.onResume();
		// the connected mark may have changed on the info screen
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * formatMac and stripColons give the same result, both from HardwareBinder.stripColons.
	 */
	public String formatMac(String mac) {
		return HardwareBinder.stripColons(mac);
	}

	public String stripColons(String mac) {
		return HardwareBinder.stripColons(mac);
	}

	/** No bound sensor yet: the empty note (with the buy link) instead of the list. */
	public void showEmptyState() {
		// The grid is hidden and the note shown before showContent, so the loading view ends on
		// the empty note.
		deviceList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		loadingView.showContent();
	}

	public static void requestDeviceListOf(MyDeviceActivity a) {
		// Posted without body parameters through HttpHelper.postJson; onCreate loads the list
		// through here.
		HttpHelper.postJson("http://appserv.example/HardwareController/getHardwareList", new DeviceListCallback(a));
	}

	public static Gson getGson(MyDeviceActivity a) {
		return a.gson;
	}

	public static LoadingStateView getLoadingView(MyDeviceActivity a) {
		return a.loadingView;
	}

	public static GridView getDeviceList(MyDeviceActivity a) {
		return a.deviceList;
	}

	public static DeviceListAdapter getAdapter(MyDeviceActivity a) {
		return a.adapter;
	}

	public static void setAdapter(MyDeviceActivity a, DeviceListAdapter adapter) {
		a.adapter = adapter;
	}

	public static boolean isFirstLoad(MyDeviceActivity a) {
		return a.firstLoad;
	}

	public static void setFirstLoad(MyDeviceActivity a, boolean b) {
		a.firstLoad = b;
	}
}
