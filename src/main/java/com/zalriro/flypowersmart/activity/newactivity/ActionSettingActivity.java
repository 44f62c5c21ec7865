/*
 * Lets the user pick an action from a wheel, a speed from a seek bar and an image from a gallery,
 * then starts the real-time sport screen with those choices and closes itself. onCreate looks up
 * the views, fills the wheel with two entries and builds the gallery. The wheel adapter it stores
 * is what getSelectedCode and getSelectedLabel read later. Connection state is shared through the
 * static MainActivity.connected flag: GATT broadcasts update that flag and the connect button, and
 * onResume redraws the button from it. The activity stays registered on EventBus from onCreate
 * until onDestroy.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ActionSettingBean;
import com.zalriro.flypowersmart.views.SlideSwitch;
import com.zalriro.flypowersmart.views.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItemClickListener;
import unnamed.ActionImageAdapter;
import unnamed.ActionTypeSelectListener;
import unnamed.ActionWheelAdapter;
import unnamed.MuteToggleListener;
import unnamed.SpeedSeekBarListener;
import unnamed.StatusBarHelper;
import unnamed.ConnectionListener;
import unnamed.ActivityNavigator;
import unnamed.ListItem;
import unnamed.ResourceUtils;
import unnamed.AppConstants;
import de.greenrobot.event.EventBus;

public class ActionSettingActivity extends Activity implements
		View.OnClickListener, ConnectionListener {
	public TextView valueText;
	public TextView hintText;
	public int selectedIndex;
	/**
	 * Wheel position read by getSelectedLabel and getSelectedCode; this class never assigns it, so
	 * it stays 0 (the first item) unless other code writes it.
	 */
	public  int wheelIndex;
	ActionWheelAdapter adapter;
	public ActionImageAdapter galleryAdapter = null;
	/**
	 * Starting gallery position. galleryPosition is set to the same 7000 in setPlayerShowData, so
	 * change both together.
	 */
	private int defaultPosition = 7000;
	/**
	 * anchorView and itemId are only passed to the gallery's first performItemClick; this class
	 * leaves them at null and 0.
	 */
	public View anchorView;
	public long itemId;
	public boolean autoScroll = true;
	public int galleryPosition = 0;
	public int progress = 0;
	WheelView wheel;
	SeekBar seekBar;
	TextView confirmTextView;
	Gallery gallery;
	ImageButton disConnectImageButton;
	ImageButton setting;
	SlideSwitch slideSwitch;
	/**
	 * Writes the shared MainActivity.connected flag and swaps the connect button image; while
	 * disconnected the button also runs R.anim.anim until a later connected call clears it.
	 */
	private void updateDeviceStatus(boolean isConnected) {
		if (isConnected == false) {
			MainActivity.connected = false;
			setting.setBackgroundResource(R.drawable.disconnected);
			setting.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim));
		} else {
			MainActivity.connected = true;
			setting.setBackgroundResource(R.drawable.connected);
			setting.clearAnimation();
		}
	}

	/**
	 * Called once services are discovered: shows the success toast and, if the application holds a
	 * connection, enables notifications for the service and notify UUIDs from AppConstants. The
	 * boolean argument is not read.
	 */
	private void updateOtherUI(boolean boo) {
		Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.ConnectSuccess), Toast.LENGTH_SHORT).show();
		if (MyApplication.getInstance().connection != null)
			MyApplication.getInstance().connection.setNotification(AppConstants.serviceUuid,
					AppConstants.notifyUuid, true);
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent,
			String address, String characteristic) {
		String action = intent.getAction();
		// The plain connected action changes nothing; the screen treats the device as connected
		// only after service discovery, while a disconnect resets the button at once.
		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
			updateDeviceStatus(false);
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED"
				.equals(action)) {
			updateDeviceStatus(true);
			updateOtherUI(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionGoBack:
			this.finish();
			break;
		case R.id.LeDeviceController:
			ActivityNavigator.startDeviceController(ActionSettingActivity.this);
			break;
		case R.id.txt3:
			// The speed sent is progress * 50 + 100, so the starting progress 4 gives 300, the
			// value valueText shows at start. The same wheel code fills all three code slots,
			// followed by the matching label; wheel text that matches no known action yields empty
			// strings for both.
			ActivityNavigator.startRealTimeSport(ActionSettingActivity.this,
					"action", seekBar.getProgress() * 50 + 100, 0,
					getSelectedCode(), getSelectedCode(), getSelectedCode(),
					getSelectedLabel(), "");
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_run);
		StatusBarHelper.setStatusBar(true, false, ActionSettingActivity.this,R.color.cyan);
		// Registration is paired with the unregister in onDestroy; the check avoids a second
		// register call on the same instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		MyApplication.voiceEnabled = true;
		// The wheel starts with only these two entries, both visible; updateWheelItems can replace
		// them later.
		String[] bo = new String[] { getString(R.string.buChu),getString(R.string.liangBu) };
		// initView must run first, because every later step uses the views it looks up;
		// setTimeWheel then creates the adapter that the confirm click reads.
		initView();
		setAdapter();
		setTimeWheel(bo, 2);
		initSeekBar();
		setPlayerShowData();
	}

	/**
	 * 更新滚轮的值
	 */
	public static void updateWheelItems(ActionSettingActivity activity,
			String[] items, int visibleItems) {
		activity.setTimeWheel(items, visibleItems);
	}

	/**
	 * Each call builds a new ActionWheelAdapter over the given strings, replaces the previous one
	 * and resets the wheel to item 0. Labels and codes are therefore looked up in the most recent
	 * array.
	 */
	private void setTimeWheel(String[] timeWheelData, int visibleItems) {
		wheel.setVisibleItems(visibleItems);
		wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel.setWheelForeground(R.drawable.wheel_bg_holo);
		adapter = new ActionWheelAdapter(this, this, timeWheelData);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(0);

	}

	/**
	 * Fills both drawable lists with the same seven resources in the same order, then selects
	 * position 7000 in the gallery.
	 */
	private void setPlayerShowData() {
		List<Drawable> setBigDrawables = new ArrayList<Drawable>();
		List<Drawable> setSmallDrawables = new ArrayList<Drawable>();
		setBigDrawables.add(getResources().getDrawable(R.drawable.z01max));
		setBigDrawables.add(getResources().getDrawable(R.drawable.z02max));
		setBigDrawables.add(getResources().getDrawable(R.drawable.z03max));
		setBigDrawables.add(getResources().getDrawable(R.drawable.z04max));
		setBigDrawables.add(getResources().getDrawable(R.drawable.z05max));
		setBigDrawables.add(getResources().getDrawable(R.drawable.z06max));
		setBigDrawables.add(getResources().getDrawable(R.drawable.z07max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z01max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z02max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z03max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z04max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z05max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z06max));
		setSmallDrawables.add(getResources().getDrawable(R.drawable.z07max));
		galleryAdapter = new ActionImageAdapter(this, this, setBigDrawables,
				setSmallDrawables);
		gallery.setAdapter(galleryAdapter);
		gallery.setSelection(defaultPosition);
		galleryPosition = 7000;
		// This click happens before any item-click listener is attached below, so
		// ActionItemClickListener does not receive it.
		gallery.performItemClick(anchorView, defaultPosition, itemId);
		gallery.setOnItemSelectedListener(new ActionTypeSelectListener(this));
		gallery.setOnItemClickListener(new ActionItemClickListener(this));
	}

	private void initSeekBar() {
		seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
	}

	private void setAdapter() {
		disConnectImageButton.setOnClickListener(this);
		setting.setOnClickListener(this);
		confirmTextView.setOnClickListener(this);
	}

	private void initView() {
		gallery = (Gallery) findViewById(R.id.actionGallery);
		disConnectImageButton = (ImageButton) findViewById(R.id.actionGoBack);
		setting = (ImageButton) findViewById(R.id.LeDeviceController);
		wheel = (WheelView) findViewById(R.id.action_loop);
		seekBar = (SeekBar) findViewById(R.id.action_progesssb);
		// Progress 4 and the text "300" must agree with the speed formula in onClick (4 * 50 + 100
		// = 300); change them together.
		seekBar.setProgress(4);
		valueText = (TextView) findViewById(R.id.action_speed);
		valueText.setText("300");
		hintText = (TextView) findViewById(R.id.action_hint);
		confirmTextView = (TextView) findViewById(R.id.txt3);
		slideSwitch = (SlideSwitch) findViewById(R.id.action_run_switch_button);
		slideSwitch.setOnCheckedChangeListener(new MuteToggleListener(this));
	}

	/**
	 * Returns the wheel text at wheelIndex when it equals one of the known action strings, and an
	 * empty string otherwise. The adapter's item text is cast to String, so the adapter must
	 * return a String there.
	 */
	private String getSelectedLabel() {
		String tag = (String) adapter.getItemText(wheelIndex);
		if (getString(R.string.buChu).equals(tag)) {
			tag = getString(R.string.buChu);
		} else if (getString(R.string.liangBu).equals(tag)) {
			tag = getString(R.string.liangBu);
		} else if (getString(R.string.sanBu).equals(tag)) {
			tag = getString(R.string.sanBu);
		} else if (getString(R.string.sheBusi).equals(tag)) {
			tag = getString(R.string.sheBusi);
		} else if (getString(R.string.qianjinBu).equals(tag)) {
			tag = getString(R.string.qianjinBu);
		} else if (getString(R.string.houtuibu).equals(tag)) {
			tag = getString(R.string.houtuibu);
		} else if (getString(R.string.leftJump).equals(tag)) {
			tag = getString(R.string.leftJump);
		} else if (getString(R.string.rightJump).equals(tag)) {
			tag = getString(R.string.rightJump);
		} else if (getString(R.string.ckongXuanzhuan).equals(tag)) {
			tag = getString(R.string.ckongXuanzhuan);
		} else if (getString(R.string.nKongXuanzhuan).equals(tag)) {
			tag = getString(R.string.nKongXuanzhuan);
		} else if (getString(R.string.goldenRooster).equals(tag)) {
			tag = getString(R.string.goldenRooster);
		} else if (getString(R.string.dragon).equals(tag)) {
			tag = getString(R.string.dragon);

		} else if (getString(R.string.leftPin).equals(tag)) {
			tag = getString(R.string.leftPin);
		} else if (getString(R.string.centerPin).equals(tag)) {

			tag = getString(R.string.centerPin);
		} else if (getString(R.string.rightPin).equals(tag)) {

			tag = getString(R.string.rightPin);
		} else if (getString(R.string.zPlank).equals(tag)) {

			tag = getString(R.string.zPlank);
		} else if (getString(R.string.fPlank).equals(tag)) {

			tag = getString(R.string.fPlank);
		} else if (getString(R.string.sports).equals(tag)) {

			tag = getString(R.string.sports);
		} else {
			tag = "";
		}
		return tag;
	}

	/**
	 * Maps the wheel text at wheelIndex to the code string sent with the action. For example, the
	 * liangBu text gives "13" and sheBusi gives "1". Text that matches none of the branches leaves
	 * the code empty. Matching compares against strings loaded from this activity's resources, so
	 * the wheel must hold those same resource strings.
	 */
	private String getSelectedCode() {
		String tag = (String) adapter.getItemText(wheelIndex);
		String selectedCode = "";
		if (getString(R.string.buChu).equals(tag)) {
			selectedCode = "12";
		} else if (getString(R.string.liangBu).equals(tag)) {
			selectedCode = "13";
		} else if (getString(R.string.sanBu).equals(tag)) {
			selectedCode = "14";
		} else if (getString(R.string.sheBusi).equals(tag)) {
			selectedCode = "1";
		} else if (getString(R.string.qianjinBu).equals(tag)) {
			selectedCode = "17";
		} else if (getString(R.string.houtuibu).equals(tag)) {
			selectedCode = "18";
		} else if (getString(R.string.leftJump).equals(tag)) {
			selectedCode = "8";
		} else if (getString(R.string.rightJump).equals(tag)) {
			selectedCode = "9";
		} else if (getString(R.string.ckongXuanzhuan).equals(tag)) {
			selectedCode = "10";
		} else if (getString(R.string.nKongXuanzhuan).equals(tag)) {
			selectedCode = "11";
		} else if (getString(R.string.goldenRooster).equals(tag)) {
			selectedCode = "15";
		} else if (getString(R.string.dragon).equals(tag)) {
			selectedCode = "16";
		} else if (getString(R.string.leftPin).equals(tag)) {
			selectedCode = "2";
		} else if (getString(R.string.centerPin).equals(tag)) {
			selectedCode = "3";
		} else if (getString(R.string.rightPin).equals(tag)) {
			selectedCode = "4";
		} else if (getString(R.string.zPlank).equals(tag)) {
			selectedCode = "5";
		} else if (getString(R.string.fPlank).equals(tag)) {
			selectedCode = "6";
		} else if (getString(R.string.sports).equals(tag)) {
			selectedCode = "7";
		}
		return selectedCode;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the bus stops holding this destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ListItem event) {
		Gson gson = new Gson();
		// Only events with flags 50 and index 1 are handled; their text is parsed as
		// ActionSettingBean JSON and its errDesc entries are walked by MainID. All other events
		// are ignored.
		if (event.flags == 50) {
			switch (event.index) {
			case 1:
				ActionSettingBean activityBean = gson.fromJson(event.text,
						ActionSettingBean.class);
				List<ActionSettingBean.Data> list = activityBean.errDesc;
				for (int i = 0; i < list.size(); i++) {
					String mainId = list.get(i).getMainID();
					if ("1".equals(mainId)) {

					}
				}
				break;
			default:
				break;
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-attaches this activity as the connection's listener each time it returns to the
		// foreground. It then redraws the connect button from the shared flag, which other screens
		// may have changed in the meantime.
		if (MyApplication.getInstance().connection != null)
			MyApplication.getInstance().connection.setListener(this);

		if (!MainActivity.connected) {
			updateDeviceStatus(false);
		} else {
			updateDeviceStatus(true);
		}

	}

}
