/*
 * Shows each live swing from the sensor and reads its speed aloud. onResume makes this activity
 * the connection's broadcast listener and sends the start command. Data frames from the data
 * characteristic go as messages to RealtimeDataHandler, which passes them to processPacket.
 * processPacket updates the views and queues the spoken speed; each finished clip calls
 * onCompletion, which asks the handler for the next one until animationDone is set. The player and
 * the sound queue come from ActionQueue, and onDestroy releases and clears them.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import java.util.List;

import unnamed.ActionQueue;
import unnamed.AppConstants;
import unnamed.BleBroadcastListener;
import unnamed.DeviceConnection;
import unnamed.ProtocolUtils;
import unnamed.RealtimeDataHandler;
import unnamed.RealtimeImageAnimListener;

/**
 * 旧版实时页面（奖励页的“实时”入口）：每一拍显示击球类型、速度、旋转和力量，并用中文语音报出速度。
 * 球拍的实时帧 0x5F 0x60 0x0A 由 RealtimeDataHandler 校验后交给 processPacket：第 3 字节是击球类型，
 * 4-5 速度，6-7 旋转（十倍），8-9 力量。语音一条放完（onCompletion）就让 handler 放下一条。
 */
public class RealtimeActivity extends Activity implements MediaPlayer.OnCompletionListener,
		View.OnClickListener, BleBroadcastListener {

	/** 正在读的语音序号、读出速度的录音序列、语音播放器 */
	public int animationIndex = 0;
	/**
	 * Holds the same list object as ActionQueue.soundQueue, so entries added by queueChineseNumber
	 * appear here.
	 */
	public List<Integer> animationFrames;
	public MediaPlayer animationView;

	/**
	 * False while a spoken speed is in progress; onCompletion chains the next clip only while it
	 * is false.
	 */
	private boolean animationDone = true;
	private boolean soundOn = true;
	/**
	 * Counts every packet passed to processPacket since the screen opened, whatever the stroke
	 * type.
	 */
	private int total = 0;
	private Handler handler;
	private ImageView statusImage;
	private TextView statusText, speedText, spinText, strengthText, summaryText;
	private ImageButton soundButton;

	public static void playFrame(RealtimeActivity activity, MediaPlayer player, int index) {
		// The activity argument is not used; the clip index goes straight to
		// ActionQueue.playQueue.
		ActionQueue.playQueue(player, index);
	}

	public static void setAnimationDone(RealtimeActivity activity, boolean done) {
		activity.animationDone = done;
	}

	/** 当前的球拍连接，没有连接时为 null */
	public static DeviceConnection getDevice(RealtimeActivity activity) {
		return MyApplication.getInstance().connection;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtime_award);
		handler = new RealtimeDataHandler(this);
		statusImage = (ImageView) findViewById(R.id.iv_realtime_status);
		statusText = (TextView) findViewById(R.id.tv_realtime_status);
		speedText = (TextView) findViewById(R.id.tv_realtime_speed);
		spinText = (TextView) findViewById(R.id.tv_realtime_spin);
		strengthText = (TextView) findViewById(R.id.tv_realtime_strength);
		summaryText = (TextView) findViewById(R.id.tv_realtime_summary);
		soundButton = (ImageButton) findViewById(R.id.ibtn_realtime_sound);
		soundButton.setOnClickListener(this);
		findViewById(R.id.ibtn_realtime_back).setOnClickListener(this);
		// The voice set is prepared before the shared player is taken, and the completion listener
		// is then attached to that player.
		ActionQueue.initChineseVoice();
		animationView = ActionQueue.mediaPlayer;
		animationFrames = ActionQueue.soundQueue;
		animationView.setOnCompletionListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.setBroadcastListener(this);
			// The start command is sent on each resume that has a link; without one, sendStart is
			// not called, so no toast shows either.
			sendStart();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases ActionQueue's shared player and empties its shared queue, both taken from
		// ActionQueue in onCreate.
		animationView.release();
		ActionQueue.soundQueue.clear();
		super.onDestroy();
	}

	/** 进入实时模式的命令 */
	private void sendStart() {
		// A fixed six-byte command. The connection is checked again here because sendStart is also
		// called from the broadcast path.
		byte[] data = { 0x5F, 0x60, 0x03, 0x03, 0x00, (byte) 0xC5 };
		if (MyApplication.getInstance().connection != null) {
			MyApplication.getInstance().connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, data);
		} else {
			Toast.makeText(this, R.string.device_not_connected_tip, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
		String action = intent.getAction();
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
			String uuid = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
			// Frames of four bytes or more from the data characteristic are queued to the handler
			// rather than processed inside the broadcast callback.
			if (uuid != null && uuid.contains(AppConstants.dataCharacteristic) && data != null && data.length > 3) {
				Message msg = Message.obtain();
				msg.obj = data;
				handler.sendMessage(msg);
			}
		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
			Toast.makeText(this, R.string.disconnected, Toast.LENGTH_SHORT).show();
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			Toast.makeText(this, R.string.connected, Toast.LENGTH_SHORT).show();
			// After a reconnect, notifications are enabled before the start command is sent again.
			MyApplication.getInstance().connection.setNotification(AppConstants.serviceUuid, AppConstants.notifyUuid, true);
			sendStart();
		}
	}

	/** 一拍的实时数据 */
	public void processPacket(byte[] data) {
		total++;
		// Byte 3 is read unsigned, 0 to 255: values 4 to 9 map to the six strokes and any other
		// value shows unknown.
		switch (data[3] & 0xFF) {
		case 4:
			showStatus(R.drawable.status_drive, R.string.stroke_drive);
			break;
		case 5:
			showStatus(R.drawable.status_cut, R.string.stroke_cut);
			break;
		case 6:
			showStatus(R.drawable.status_smash, R.string.stroke_smash);
			break;
		case 7:
			showStatus(R.drawable.status_high_far, R.string.stroke_high_far);
			break;
		case 8:
			showStatus(R.drawable.status_pick, R.string.stroke_pick);
			break;
		case 9:
			showStatus(R.drawable.status_parry, R.string.stroke_parry);
			break;
		default:
			showStatus(R.drawable.status_unknown, R.string.stroke_unknown);
			break;
		}
		int speed = ProtocolUtils.bytesToInt(data[4], data[5]);
		speedText.setText(Integer.toString(speed));
		// Spin arrives in tenths and is shown after integer division, so a raw 1234 shows as 123.
		spinText.setText(Integer.toString(ProtocolUtils.bytesToInt(data[6], data[7]) / 10));
		strengthText.setText(Integer.toString(ProtocolUtils.bytesToInt(data[8], data[9])));
		summaryText.setText(getString(R.string.summary_total_prefix) + " " + total + " "
				+ getString(R.string.summary_swings_suffix));
		// 报速度：先放开头提示音（13），之后每放完一条由 handler 放下一条，最后放单位（12）
		if (soundOn && speed >= 0) {
			animationDone = false;
			animationIndex = 0;
			ActionQueue.queueChineseNumber(Integer.toString(speed));
			playFrame(this, animationView, 13);
		}
	}

	private void showStatus(int imageRes, int textRes) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_realtime_status_img);
		// The new drawable goes to RealtimeImageAnimListener along with the view, while the text
		// is set at once without waiting for the animation.
		anim.setAnimationListener(new RealtimeImageAnimListener(this, statusImage, imageRes));
		statusImage.startAnimation(anim);
		statusText.setText(textRes);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!animationDone) {
			// Message 8 asks the handler to play the next clip; once animationDone is true, the
			// chain stops.
			handler.sendEmptyMessage(8);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_realtime_back:
			finish();
			break;
		case R.id.ibtn_realtime_sound:
			// 关掉语音时停下正在读的速度
			soundOn = !soundOn;
			soundButton.setBackgroundResource(soundOn ? R.drawable.have_sound : R.drawable.no_sound);
			if (!soundOn) {
				// Setting animationDone first keeps onCompletion from chaining further, and reset
				// stops the clip now playing; turning sound back on does not resume it.
				animationDone = true;
				animationView.reset();
			}
			break;
		default:
			break;
		}
	}
}
