/*
 * Lets the user enter three decimal values, scales each by 100 and packs the low two bytes of each
 * into a 20-byte frame with fixed header bytes and a trailing additive checksum. The frame is then
 * written over the app-wide connection held by MyApplication. Incoming data reaches
 * onBroadcastHandled, which forwards matching payloads to messageHandler as Message objects. The
 * static accessors expose rootView and the four result TextViews to code that holds the activity.
 * onCreate assigns app and messageHandler before wiring the views, and onResume registers the
 * activity as broadcast listener only when a connection exists.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.BleBroadcastListener;
import unnamed.ResourceUtils;
import unnamed.SwingWeightHandler;

/**
 * 自定义挥拍重量
 */
public class SwingWeightActivity extends Activity implements View.OnClickListener, BleBroadcastListener {

	private ImageButton backButton;
	private TextView titleView;
	private Button sendButton;
	private EditText firstValueEdit; // 第一个输入框
	private EditText secondValueEdit;
	private EditText thirdValueEdit;
	private TextView resultOneView; // 结果输出控件
	private TextView resultTwoView;
	private TextView resultThreeView;
	private TextView resultFourView;
	/**
	 * Created in onCreate with this activity; it receives each payload that onBroadcastHandled
	 * posts.
	 */
	private Handler messageHandler;
	private View rootView;
	private ImageButton rightButton;
	/**
	 * Application object cast in onCreate; its connection field is read on every send and on every
	 * resume, and may be null when nothing is connected.
	 */
	private MyApplication app;


	public static View getRootView(SwingWeightActivity activity) {
		return activity.rootView;
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		// 初始化actionbar
		backButton = (ImageButton) findViewById(R.id.img_btn_back);
		backButton.setOnClickListener(this);
		rightButton = (ImageButton)findViewById(R.id.img_btn_right);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(ResourceUtils.getString(getApplicationContext(), R.string.set_swing_weight));

		// 读取rootView
		rootView = findViewById(R.id.rootView);

		// 初始化控件
		firstValueEdit = (EditText) findViewById(R.id.first_weight_edittext);
		secondValueEdit = (EditText)findViewById(R.id.second_weight_edittext);
		thirdValueEdit = (EditText)findViewById(R.id.third_weight_edittext);

		// 初始化结果输出控件
		resultOneView = (TextView) findViewById(R.id.tv_parm_one_value);
		resultTwoView = (TextView) findViewById(R.id.tv_parm_two_value);
		resultThreeView = (TextView) findViewById(R.id.tv_parm_three_value);
		resultFourView = (TextView) findViewById(R.id.tv_parm_four_value);

		// 初始化输出按钮
		sendButton = (Button) findViewById(R.id.btn_send_weight_values);
		sendButton.setOnClickListener(this);
	}

	/**
	 * 校验和函数
	 *  参数：待计算的数组
	 */
	private byte checksum(byte[] bytes) {
		int integer;
		int sum = 0;
		for (int i = 0; i < bytes.length; i++) {
			integer = bytes[i] & 0xFF;
			sum = sum + integer;
		}
		return (byte) (sum & 0xFF);
	}

	/**
	 * Splits value into four big-endian bytes, most significant first. Example: 1250 (0x000004E2)
	 * gives {0x00, 0x00, 0x04, 0xE2}; negative values keep their two's-complement bits.
	 */
	public static byte[] intToBytes(int value)
	{
		byte[] src = new byte[4];
		src[0] = (byte) ((value>>24) & 0xFF);
		src[1] = (byte) ((value>>16) & 0xFF);
		src[2] = (byte) ((value>>8)  & 0xFF);
		src[3] = (byte)  (value      & 0xFF);
		return src;
	}

	public static TextView getResultOneView(SwingWeightActivity activity) {
		return activity.resultOneView;
	}

	/**
	 * 发送球重协议
	 */
	private void sendWeightData() {

		// 获取输入的的文本信息
		String firstWeightStr = firstValueEdit.getText().toString();
		String secondWeightStr = secondValueEdit.getText().toString();
		String thirdWeightSrt = thirdValueEdit.getText().toString();

		// All three fields must be non-empty; otherwise nothing is sent and the invalid-values
		// toast is shown.
		if (!TextUtils.isEmpty(firstWeightStr) && !TextUtils.isEmpty(secondWeightStr)
				&& !TextUtils.isEmpty(thirdWeightSrt)) {

			// 将用户输入的数字转换为数组
			byte[] weightArrayOne, weightArrayTwo, weightArrayThree;
			try {
				// Each value is scaled by 100 and truncated toward zero by the int cast, so "12.5"
				// becomes 1250 and "12.345" becomes 1234. Non-numeric text throws
				// NumberFormatException, which aborts the send with the same toast.
				weightArrayOne = intToBytes((int) (Float.parseFloat(firstWeightStr) * 100));
				weightArrayTwo = intToBytes((int) (Float.parseFloat(secondWeightStr) * 100));
				weightArrayThree = intToBytes((int) (Float.parseFloat(thirdWeightSrt) * 100));
			} catch (NumberFormatException e) {
				Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.invalid_values), Toast.LENGTH_SHORT).show();
				return;
			}

			// 构造协议
			/**
			 * 每次只取其中的2个字节设置挥拍重量
			 */
			byte[] frame = new byte[19];
			frame[0] = 95;
			frame[1] = 96;
			frame[2] = 50;
			frame[3] = weightArrayOne[2];
			frame[4] = weightArrayOne[3];
			frame[6] = weightArrayTwo[2];
			frame[7] = weightArrayTwo[3];
			frame[9] = weightArrayThree[2];
			frame[10] = weightArrayThree[3];

			// The checksum is taken over the 19-byte frame, whose contents match the first 19
			// bytes of weightFrame, so it equals the sum of everything before the last byte.
			byte checkSum = checksum(frame);
			byte[] weightFrame = new byte[20];

			weightFrame[0] = 95;
			weightFrame[1] = 96;
			weightFrame[2] = 50;
			weightFrame[3] = weightArrayOne[2];
			weightFrame[4] = weightArrayOne[3];
			weightFrame[6] = weightArrayTwo[2];
			weightFrame[7] = weightArrayTwo[3];
			weightFrame[9] = weightArrayThree[2];
			weightFrame[10] = weightArrayThree[3];
			// The checksum goes in the final byte, index 19.
			weightFrame[19] = checkSum;
			sendData(weightFrame);
		} else {
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.invalid_values), Toast.LENGTH_SHORT).show();
		}
	}

	/** 发送数据 */
	private void sendData(byte[] data) {
		// Without a connection the frame is dropped and the not-connected toast is shown.
		if (app.connection != null) {
			app.connection.writeValue("ffe5", "ffe9", data);
			// The success toast follows the writeValue call directly.
			Toast.makeText(SwingWeightActivity.this, ResourceUtils.getString(getApplicationContext(), R.string.successful_settings), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.phone_not_connected), Toast.LENGTH_SHORT).show();
		}
	}

	public static TextView getResultTwoView(SwingWeightActivity activity) {
		return activity.resultTwoView;
	}

	public static TextView getResultThreeView(SwingWeightActivity activity) {
		return activity.resultThreeView;
	}

	public static TextView getResultFourView(SwingWeightActivity activity) {
		return activity.resultFourView;
	}

	/**
	 * 将两个字节进行处理得到一个整数
	 */
	public int combineBytes(byte byteSrc, byte byteRes) {
		String byteToString = String.format("%02X", byteSrc);
		String byteToString2 = String.format("%02X", byteRes);
		String string = byteToString + byteToString2;
		return Integer.parseInt(string, 16);
	}

	/**
	 * 广播的响应事件
	 */
	@Override
	public void onBroadcastHandled(Context context, Intent intent,
			String address, String uuid) {
		// Only data-available broadcasts whose characteristic string contains "ffe4" are
		// forwarded; other actions and characteristics are ignored.
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			if (intent.getStringExtra("com.rfstar.kevin.service.characteristic").contains("ffe4")) {
				final byte[] message = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				// The raw byte payload travels as msg.obj; Message.obtain takes a pooled instance
				// instead of allocating a new one.
				Message msg = Message.obtain();
				msg.obj = message;
				messageHandler.sendMessage(msg);
			}

		}
	}

	/**
	 * 控件点击处理
	 */
	@Override
	public void onClick(View clickedView) {

		// The two checks are independent ifs, and a given id matches at most one of them.
		if (clickedView.getId() == R.id.img_btn_back) {
			finish();
		}

		if (clickedView.getId() == R.id.btn_send_weight_values) {
			sendWeightData();
		}
	}

	/**
	 * 第一次被创建时调用该方法
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 设置activity视图
		setContentView(R.layout.layout_custom_weight);

		// app must be set before any click or resume, because sendData and onResume dereference
		// it.
		app = (MyApplication) getApplication();

		// 初始化Handler
		messageHandler = new SwingWeightHandler(this);

		// 初始化控件
		initViews();
	}

	/**
	 * 当前被其他的activity覆盖时调用该方法
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 返回到自身时，执行此方法
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registration is repeated on every resume, so a connection that appeared while the
		// activity was paused is picked up when it returns; with no connection, broadcasts are not
		// routed here.
		if (app.connection != null) {
			app.connection.setBroadcastListener(this);
		}
	}
}
