/*
 * Shows live stroke data from a Bluetooth device. BLE broadcasts arrive in onBroadcastHandled, and
 * data packets longer than three bytes are posted to a RealtimeHandler as byte arrays.
 * onDataReceived decodes such a packet into stroke type, power, speed, turns and two side flags,
 * and writes them to gauges, counters, progress bars and six bar charts. Per-type hit counters
 * drive both the bar heights set in recordHit and the percentage labels and touch popups. When
 * sound is on, each packet resets playIndex, fills soundDigits and starts a clip, and onCompletion
 * messages the handler while soundFinished is false. The sound table and MediaPlayer are built
 * once in onCreate according to the country flag, and playSound rereads that flag on every call.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.AcProgressBar;
import com.zalriro.flypowersmart.views.MyBarChar;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BleBroadcastListener;
import unnamed.DensityUtil;
import unnamed.ResourceUtils;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.ProtocolUtils;
import unnamed.RealtimeHandler;
import unnamed.RealtimeNewImageAnimListener;
import unnamed.RealtimeTouchListener;

public class Realtime_New_Activity extends Activity implements MediaPlayer.OnCompletionListener,
		View.OnClickListener, View.OnTouchListener, BleBroadcastListener {

	/**
	 * soundFinished is false while a spoken sequence is in progress; soundEnabled is flipped by
	 * the sound button and decides whether new packets start playback at all.
	 */
	private boolean soundFinished = true, soundEnabled=true;  //是否静音
	private TextView soundNameText, frontBackStatusText, upDownStatusText,
			frontTotalText, backTotalText, upTotalText, downTotalText;
	private ProgressBar frontProgress, upProgress;
	private AcProgressBar rateGauge, powerGauge, strengthGauge;
	
	private Handler handler;
	/**
	 * Only one of these lists is built in onCreate, chosen by the country flag; the other stays
	 * null.
	 */
	private ArrayList<Integer> primarySoundIds, secondarySoundIds;
	public MediaPlayer player; 
	public ImageView statusImage;
	private MyBarChar barChart1, barChart2, barChart3, barChart4, barChart5,
			barChart6;
	private TextView chart1Label, chart2Label, chart3Label,
			chart6Label, chart5Label, chart4Label;
	private ImageButton backButton, soundToggleButton;
	private TextView titleText, popupText;
	private PopupWindow popupWindow;
	private MyApplication appInstance;
	
	/**
	 * Last computed shares from 0 to 100, shown in the up/down and front/back progress bars.
	 */
	private int upPercent = 0, frontPercent = 0;		
	/**
	 * Numbers to speak for the current packet, filled by fillSoundDigits or fillSingleDigit and
	 * restarted together with playIndex on each packet.
	 */
	public List<Integer> soundDigits = new ArrayList<Integer>();		
	public int playIndex = 0;		
	/**
	 * Per-chart hit counts, where the digit matches the chart view and not the stroke code (code 6
	 * counts in hits4, 7 in hits6, 8 in hits3); recordHit sets totalHits to their sum after every
	 * change.
	 */
	private int hits1 = 0, hits2 = 0, hits4 = 0, hits6 = 0, hits3 = 0,  hits5 = 0, totalHits = 0;		
	/**
	 * Totals are shown as text and counts feed the progress shares; both grow by one on the same
	 * branch per packet, so each pair stays equal.
	 */
	private int frontTotal = 0, backTotal = 0, upTotal = 0, downTotal = 0;		
	/**
	 * Formatted percentages cached for the popups; they stay "0" until the first counted stroke.
	 */
	private String percent1 = "0", percent2 = "0", percent4 = "0",
				   percent6 = "0", percent3 = "0", percent5 = "0";		
	private int frontCount = 0, backCount = 0, upCount = 0, downCount = 0;		
	/**
	 * Set per stroke type in onDataReceived; 6000 before any stroke arrives.
	 */
	private int soundCode = 6000;	     									
	public int displayCode = 0;			
	/**
	 * Pixel height of a full bar, from 40dp in onCreate; it also sets how far the popup is lifted
	 * above a chart.
	 */
	private int barMaxHeight = 0;  //柱形图最高高度		
	/**
	 * Decimal text of the received power, split into spoken parts by fillSoundDigits.
	 */
	private String soundValue = "";		
	
	
	
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtime_new);
		// Packets from broadcasts are queued on this handler, so it must exist before any
		// broadcast or playback completion arrives.
		handler = new RealtimeHandler(this);
		appInstance = MyApplication.getInstance();
		barMaxHeight = DensityUtil.dip2px(getApplicationContext(), 40.0F); // 最大高度
		Log.d(MyApplication.separator, "zhengfan.setProgress(zhengfanint);" + barMaxHeight);
		initDrawables();
		// Views are bound here, before any packet can reach onDataReceived, which writes to them
		// without null checks.
		initViews();
		// Builds one sound table and the MediaPlayer; onDestroy relies on player having been set
		// by either branch.
		if (MyApplication.getInstance().isChinaCountry) {
			initPrimarySounds();
		} else {
			initSecondarySounds();
		}
	}
	
	
	/**把各种图标放到数组中 （红 蓝 白 绿）点击图形在不同的时候显示不同的图标*/		
	public void initDrawables() {		
		// statusImage is the view that onDataReceived animates for every packet.
		statusImage = (ImageView) findViewById(R.id.status_image);		
		List<Drawable> redDrawables = new ArrayList<Drawable>();		
		List<Drawable> greenDrawables = new ArrayList<Drawable>();		
				
		redDrawables.add(getResources().getDrawable(R.drawable.red_1));		
		redDrawables.add(getResources().getDrawable(R.drawable.red_2));		
		redDrawables.add(getResources().getDrawable(R.drawable.red_3));		
		redDrawables.add(getResources().getDrawable(R.drawable.red_4));		
		redDrawables.add(getResources().getDrawable(R.drawable.red_5));		
		redDrawables.add(getResources().getDrawable(R.drawable.red_6));		
		redDrawables.add(getResources().getDrawable(R.drawable.bg_default));		
		// -----------------------------		
		greenDrawables.add(getResources().getDrawable(R.drawable.left_1));		
		greenDrawables.add(getResources().getDrawable(R.drawable.left_2));		
		greenDrawables.add(getResources().getDrawable(R.drawable.left_3));		
		greenDrawables.add(getResources().getDrawable(R.drawable.left_4));		
		greenDrawables.add(getResources().getDrawable(R.drawable.left_5));		
		greenDrawables.add(getResources().getDrawable(R.drawable.left_6));		
		redDrawables.add(getResources().getDrawable(R.drawable.bg_default));		
	}		
	
	@Override
	public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
		// Only three actions are handled; any other action is ignored.
		String actionStr = intent.getAction();		
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(actionStr)) {		
			String uuidStr = intent.getStringExtra("com.rfstar.kevin.service.characteristic");		
			// Packets from other characteristics are dropped.
			if(uuidStr.contains(AppConstants.dataCharacteristic)){		
				byte[] byteArray = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");		
				// Arrays of three bytes or fewer are dropped; onDataReceived reads indices up to
				// 16, so a forwarded packet needs at least 17 bytes.
				if(byteArray.length > 3){		
					// The array is passed on as msg.obj; Message.obtain takes a message from the
					// shared pool.
					Message msg = Message.obtain();		
					msg.obj  = byteArray;		
					handler.sendMessage(msg);		
				}		
			}		
		}else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(actionStr)) {
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.disconnected), Toast.LENGTH_SHORT).show();		
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(actionStr)) {		
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R. string.connected), Toast.LENGTH_SHORT).show();		
			// Notifications are switched on first, then the same six-byte request that onResume
			// sends is written.
			if(MyApplication.getInstance().connection!=null){		
			MyApplication.getInstance().connection.enableNotification(
									AppConstants.serviceUuid,
									AppConstants.notifyUuid,
									true);  //打开通知, 接受数据
			}		
			// Index 4 is never assigned and keeps Java's default of zero.
			byte[] sendData = new byte[6];				
			sendData[0] = (byte)0x5F;		
			sendData[1] = (byte)0x60;		
			sendData[2] = 0x03;					
			sendData[3] = 0x03;		
			sendData[5] = (byte)0xC5;	
			// sendCommand shows a toast instead of writing when no connection object is present.
			sendCommand(sendData);
		}		
	}		
			
	/**播放声音*/		
	private void playSound(final MediaPlayer arg0, int arg1) {		
		// reset lets the one player be reused for every clip; if reset throws, this clip is
		// skipped without notice.
		try {		
			arg0.reset();		
		} catch (Exception e1) {		
			return;		
		}		
		AssetFileDescriptor afd = null;		
		// The list is picked by the same flag as in onCreate, so arg1 must be a valid index into
		// the list built there: 0 to 13 for the primary table, 0 to 330 for the secondary one.
		if(MyApplication.getInstance().isChinaCountry){// 中文语言		
			afd = Realtime_New_Activity.this.getResources().openRawResourceFd(primarySoundIds.get(arg1));		
		}else{// 外文		
			afd = Realtime_New_Activity.this.getResources().openRawResourceFd(secondarySoundIds.get(arg1));		
		}		
			
		if (afd != null) {		
			try {		
				// The descriptor is closed right after setDataSource and before prepare.
				arg0.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());		
				afd.close();		
				arg0.prepare();		
			} catch (IllegalArgumentException e) {		
				e.printStackTrace();		
			} catch (IllegalStateException e) {		
				e.printStackTrace();		
			} catch (IOException e) {		
				e.printStackTrace();		
			}		
			arg0.start();		
		}		
	}		
		
	/**柱状图表的点击事件*/		
	@Override		
	public boolean onTouch(View v, MotionEvent event) {		
		// Each chart id maps to the number that showValuePopup uses to pick its label and hit
		// count.
		switch (v.getId()) {		
		case R.id.chart1:		
			handleBarTouch(v, event, barChart1, 1);   //1代表点击的哪个高度图		
			break;		
		case R.id.chart2:		
			handleBarTouch(v, event, barChart2, 2);		
			break;		
		case R.id.chart3:		
			handleBarTouch(v, event, barChart3, 3);		
			break;		
		case R.id.chart4:		
			handleBarTouch(v, event, barChart4, 4);		
			break;		
		case R.id.chart6:		
			handleBarTouch(v, event, barChart6, 6);		
			break;		
		case R.id.chart5:		
			handleBarTouch(v, event, barChart5, 5);		
			break;		
		}		
		// Returning true for every event keeps the touch stream on this view, so ACTION_UP arrives
		// and can dismiss the popup opened on ACTION_DOWN.
		return true;		
	}		
			

	/**播放声音 中文或者外文*/		
	private void initPrimarySounds() {		
		// Fourteen clips indexed 0 to 13; onDataReceived starts each Chinese sequence with index
		// 13.
		primarySoundIds = new ArrayList<Integer>(); 		
		primarySoundIds.add(R.raw.dingdingdang);//叮叮档		
		primarySoundIds.add(R.raw.a_100);		
		primarySoundIds.add(R.raw.dadida);// 哒嘀哒		
		primarySoundIds.add(R.raw.dadidi);		
		primarySoundIds.add(R.raw.a_5);		
		primarySoundIds.add(R.raw.a_4);		
		primarySoundIds.add(R.raw.dadi);		
		primarySoundIds.add(R.raw.dadada);		
		primarySoundIds.add(R.raw.a_2);		
		primarySoundIds.add(R.raw.a_10);		
		primarySoundIds.add(R.raw.dida);		
		primarySoundIds.add(R.raw.a_6);		
		primarySoundIds.add(R.raw.a_8);		
		primarySoundIds.add(R.raw.didi);		
		// Completion callbacks drive the clip-by-clip playback of a sequence.
		player = new MediaPlayer();		
		player.setOnCompletionListener(Realtime_New_Activity.this);  //播放完成监听		
	}		
			
	private void initSecondarySounds() {		
		secondarySoundIds = new ArrayList<Integer>();		
		String packageName = getPackageName();		
		// Index n holds raw resource s_n, so a value from fillSingleDigit plays the clip of that
		// same number, with 331 entries in all; getIdentifier yields 0 for a name with no
		// resource.
		secondarySoundIds.add(R.raw.s_0);		
		for(int qq = 1; qq < 331; qq++){		
			String slqq = "s_" + qq;		    
	        int	resId = this.getResources().getIdentifier(slqq, "raw", packageName);		
	        secondarySoundIds.add(resId);		
		}		
		player = new MediaPlayer();		
		player.setOnCompletionListener(Realtime_New_Activity.this);		
	}		
		
	public void animateStatusImage(ImageView arg0, final int arg1) {		
		// The duration set here overrides the one in the animation resource; the listener receives
		// this activity, the view and the drawable id arg1.
		Animation mAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim_realtime_status_img);
		mAnimation.setDuration(300);		
		mAnimation.setAnimationListener(new RealtimeNewImageAnimListener(this, arg0, arg1));		
		arg0.startAnimation(mAnimation);		
	}		
			
	public void sendCommand(byte[] arg0) {		
		// Without a connection nothing is written and a toast is shown.
		if(appInstance.connection != null){// 连接对象已经初始化		
			appInstance.connection.writeCharacteristic(AppConstants.writeServiceUuid, AppConstants.writeUuid, arg0);		
		}else{		
			Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.off_device), Toast.LENGTH_SHORT).show();		
		}		
	}		
		
	/** 数字、容器、单位(单)(十)(百) */		
	public void fillSoundDigits() {			
		// Splits soundValue into spoken parts: digits 0 to 9, with 11 after a hundreds digit and
		// 10 after a tens digit. For example 235 gives [2,11,3,10,5], 305 gives [3,11,0,5], 300
		// gives [3,11], 45 gives [4,10,5], 40 gives [4,10], 10 gives [1,10] and 7 gives [7].
		soundDigits.clear();			
		// The substring positions in this branch assume a three-digit value.
		if(Integer.parseInt(soundValue) > 100 && Integer.parseInt(soundValue)%100 != 0){			
			soundDigits.add(Integer.parseInt(soundValue.substring(0, 1)));		// 填充百 		
			soundDigits.add(11);						
			if(Integer.parseInt(soundValue.substring(1, 2)) != 0){			
				soundDigits.add(Integer.parseInt(soundValue.substring(1, 2))); 	// 填充十		
				soundDigits.add(10);					
			}else {			
				// A zero tens digit is kept without the 10 marker, so 305 keeps a 0 between
				// hundreds and units.
				soundDigits.add(Integer.parseInt(soundValue.substring(1, 2)));					
			}			
			if(Integer.parseInt(soundValue.substring(2)) != 0){			
				soundDigits.add(Integer.parseInt(soundValue.substring(2))); 	// 填充个		
			}			
		}else if(Integer.parseInt(soundValue)%100 == 0 && Integer.parseInt(soundValue) > 99){			
			soundDigits.add(Integer.parseInt(soundValue.substring(0, 1))); 	// 填充百		
			soundDigits.add(11);								
		}else if(Integer.parseInt(soundValue) < 100 && Integer.parseInt(soundValue) > 10 && Integer.parseInt(soundValue) % 10 !=0){			
			soundDigits.add(Integer.parseInt(soundValue.substring(0, 1))); 	// 填充十		
			soundDigits.add(10);							
			soundDigits.add(Integer.parseInt(soundValue.substring(1))); 		// 填充个			
		}else if(Integer.parseInt(soundValue) %10 == 0 && Integer.parseInt(soundValue) < 100 && Integer.parseInt(soundValue) > 9){		
			soundDigits.add(Integer.parseInt(soundValue.substring(0, 1))); // 填充十 		
			soundDigits.add(10);		
		}else {			
			soundDigits.add(Integer.parseInt(soundValue.substring(0))); 		// 填充个			
		} 			
	}	
		
	/**填充个数*/		
	private void fillSingleDigit() {		
		soundDigits.clear();		
		// The whole value becomes one entry, e.g. 157 gives [157], matching the secondary table's
		// one clip per number.
		soundDigits.add(Integer.parseInt(soundValue)); //直接添加，不用解析		
	}		
			
	/**
	 * Gives code outside this class a way to call the private playSound.
	 */
	public static void playSound(Realtime_New_Activity arg0, MediaPlayer arg1, int arg2) {		
		arg0.playSound(arg1, arg2);   //播放声音		
	}		
	
	/**
	 * Lets code outside this class set soundFinished; true stops onCompletion from messaging the
	 * handler.
	 */
	public static void setPlaybackIdle(Realtime_New_Activity activity, boolean finished) {		
		activity.soundFinished = finished;		
	}		
	
	/** 从蓝牙收到数据之后 */			
	public void onDataReceived(byte[] arg0) {	//来自与广播	
		// Marks the device as bound on every packet received.
		appInstance.isBound = true;			
		// %02X on a byte prints its unsigned value, so the switch sees 0 to 255; byte 0x08 gives
		// 8, and -1 gives 255, which falls to default.
		switch(Integer.parseInt(String.format("%02X", arg0[3]), 16)){			
		// Codes 4 to 9 are stroke types; any other code shows the default image and general text,
		// counts no hit and leaves soundCode and displayCode unchanged.
		case 4:	//左到右	
			animateStatusImage(statusImage, R.drawable.stroke_1);			
			displayCode = soundCode = 6000;			
			recordHit(4);			
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string
					.lefttoright));		
			break;			
		case 5:	 //左斜上	
			animateStatusImage(statusImage, R.drawable.stroke_2);			
			displayCode = soundCode = 6001;			
			recordHit(5);			
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string
					.leftoblique));	
			break;			
		case 6:	   //左弯							
			animateStatusImage(statusImage, R.drawable.stroke_4);		
			displayCode = soundCode = 6002;			
			recordHit(6);							
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string
					.boot));		
			break;			
			
		case 7:		//转身	
			animateStatusImage(statusImage, R.drawable.stroke_6);	
			displayCode = soundCode = 6003;				
			recordHit(7);					
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string
					.turnover));	
			break;			
		case 8: 	//右到左					
			animateStatusImage(statusImage, R.drawable.stroke_3);					
			// This is the only type whose displayCode differs from its soundCode.
			soundCode = 6004;							
			displayCode = 1004;							
			recordHit(8);				
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string
					.right_to_left));		
			break;			
		case 9	://右斜下	
			animateStatusImage(statusImage, R.drawable.stroke_5);			
			displayCode = soundCode = 6005;		
			recordHit(9);							
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string
					.right_obliquely));		
			break;			
		default:					
			animateStatusImage(statusImage, R.drawable.bg_default);			
			soundNameText.setText(ResourceUtils.getString(getApplicationContext(), R.string.general_desc));				
			break; 			
		}		
				
		// Bytes 4 and 5 hold power, 6 and 7 speed, 8 and 9 turns, each pair combined by
		// ProtocolUtils.bytesToInt.
		int power = ProtocolUtils.bytesToInt(arg0[4], arg0[5]);	
		// Muted packets still update every gauge and counter below; only playback is skipped.
		if(soundEnabled){			
			soundFinished = false;			
			// Float arithmetic scales to the 270 sweep and back, then truncates to int, so the
			// result stays at power apart from float rounding; 150 gives 150.
			soundValue = Integer.toString((int)((float)power*270/300*300/270));//力度 摘除一个百分比			
			Logger.d("TIME", "sound=" + soundValue);	
			// playIndex restarts at 0 so each packet starts from the first entry of its freshly
			// filled soundDigits.
			playIndex = 0;			
			if(MyApplication.getInstance().isChinaCountry){  //中国			
				fillSoundDigits();   //填充			
				// The Chinese sequence opens with clip 13; the other language opens with clip 0.
				playSound(player, 13);			
			}else{			
				fillSingleDigit();					
				playSound(player, 0);		
			}			
		}		
		int speed = ProtocolUtils.bytesToInt(arg0[6], arg0[7]);	//速率值		
		int cycle = ProtocolUtils.bytesToInt(arg0[8], arg0[9]);	// 转数
	
		// Power maps onto a 270-degree sweep with 300 as full scale; 150 gives 135 degrees.
		powerGauge.setDegree(power * 270.0F / 300.0F, false, power);	//力度
		LogUtils.w("========力度======" + speed);
		// speed*270/250 is integer division before floor, so 125 gives 135 degrees; the number
		// shown is speed/10, so 125 shows 12.
		strengthGauge.setDegree((float)Math.floor(speed*270/250), false,(int)Math.floor(speed/10));	 //速率
		// Turns use 360 as full scale; 180 gives 135 degrees.
		rateGauge.setDegree(cycle * 270.0F / 360.0F, true, cycle);	 //转数
		
		// Byte 15 equal to zero counts an up stroke; any other value counts down.
		if(arg0[15] == 0){			
			upTotal += 1;	
			upDownStatusText.setText(getResources().getString(R.string.up));				
			upTotalText.setText("(" + Integer.toString(upTotal) + ")");			
			upCount += 1;			
			// upProgress always shows the up share: 3 up and 1 down gives 75.
			upPercent = (int) (upCount / (float) (upCount + downCount) * 100);	
			upProgress.setProgress(upPercent);	
			Log.d(MyApplication.separator, "shangall：" + upPercent);		
		}else{			
			upDownStatusText.setText(getResources().getString(R.string.down));			
			downTotal += 1;		
			downTotalText.setText("(" + Integer.toString(downTotal) + ")");			
			downCount += 1;		
			// Here the down share is computed and taken from 100, e.g. 1 down of 4 gives 25 and
			// then 75; truncation can put this one above the up branch's result, as 2 up and 1
			// down yields 67 here but 66 there.
			upPercent = (int) (downCount / (float) (upCount + downCount) * 100);	
			int upProgressValue = 100 - upPercent;				
			upProgress.setProgress(upProgressValue);
			Log.d(MyApplication.separator, "xiaall：" + upProgressValue);			
		}
				
		// Byte 16 works the same way for front and back, and frontProgress always shows the front
		// share.
		if(arg0[16] == 0){			
			frontBackStatusText.setText(getResources().getString(R.string.frontward));			
			frontTotal += 1;			
			frontTotalText.setText("(" + Integer.toString(frontTotal) + ")");		
			frontCount += 1;			
			frontPercent = (int) (frontCount / (float) (frontCount + backCount) * 100);	
			frontProgress.setProgress(frontPercent);	
			Log.d(MyApplication.separator, "zhengall：" + frontPercent);		
		}else {			
			frontBackStatusText.setText(getResources().getString(R.string.backward));			
			backTotal += 1;							
			backTotalText.setText("(" + Integer.toString(backTotal) + ")");			
			backCount += 1;			
			frontPercent = (int) (backCount / (float) (frontCount + backCount) * 100);	
			int frontProgressValue = 100 - frontPercent;				
			frontProgress.setProgress(frontProgressValue);	
			Log.d(MyApplication.separator, "fanall：" + frontProgressValue);			
		}			
		
		/* 
		 * 底部图表内容  设置百分比
		 */
		DecimalFormat df = new DecimalFormat("00");		
		// Until a stroke of type 4 to 9 has been counted, the labels and cached percentages stay
		// as they are; the float divisions below would otherwise give NaN.
		if (totalHits == 0) {
			return;
		}
		// Cached because showValuePopup reads these fields rather than recomputing them.
		percent1 = df.format((hits1 / (float) totalHits) * 100);		
		percent6 = df.format((hits6 / (float) totalHits) * 100);		
		percent2 = df.format((hits2 / (float) totalHits) * 100);		
		percent3 = df.format((hits3 / (float) totalHits) * 100);		
		percent4 = df.format((hits4 / (float) totalHits) * 100);		
		percent5 = df.format((hits5 / (float) totalHits) * 100);		
		// Each label reads name/percent%/count followed by the time suffix string.
		chart1Label.setText(getResources().getString(R.string.lefttoright) + "/"		
				+ df.format((hits1 / (float) totalHits) * 100) + "%/" + hits1 + getResources().getString(R.string.time));	
		chart6Label.setText(getResources().getString(R.string.turnover) + "/"	
				+ df.format((hits6 / (float) totalHits) * 100) + "%/" + hits6 + getResources().getString(R.string.time));	
		chart2Label.setText(getResources().getString(R.string.leftoblique) + "/"	
				+ df.format((hits2 / (float) totalHits) * 100) + "%/" + hits2 + getResources().getString(R.string.time));	
		chart3Label.setText(getResources().getString(R.string.right_to_left) + "/"	
				+ df.format((hits3 / (float) totalHits) * 100) + "%/" + hits3 + getResources().getString(R.string.time));	
		chart4Label.setText(getResources().getString(R.string.boot) + "/"	
				+ df.format((hits4 / (float) totalHits) * 100) + "%/" + hits4 + getResources().getString(R.string.time));	
		chart5Label.setText(getResources().getString(R.string.right_obliquely) + "/"	
				+ df.format((hits5 / (float) totalHits) * 100) + "%/" + hits5 + getResources().getString(R.string.time));	
	}		
	
	
	/** 记录击打次数，更新图表 */					
	public void recordHit(int arg0) {					
		// Unknown codes add nothing, but the recomputation below still runs; every call in this
		// class passes 4 to 9, so totalHits is at least 1 when dividing.
		switch(arg0) {					
		case 4:					
			hits1 += 1;					
			break;					
		case 5:					
			hits2 += 1;					
			break;					
		case 6:					
			hits4 += 1;					
			break;					
		case 7:					
			hits6 += 1;					
			break;					
		case 8:					
			hits3 += 1;					
			break;					
		case 9:	
			hits5 += 1;								
			break;					
		}					
		totalHits = hits1 + hits2 + hits4 + hits6 + hits3 + hits5;					
					
		// barTop shrinks as a type's share grows, in integer pixels: with barMaxHeight 120 and 1
		// hit of 3, barTop is 120 - 40 = 80, and a type holding every hit reaches 0.
		barChart1.barTop = (barMaxHeight - barMaxHeight * hits1 / totalHits); 	   // 设置柱形图的高度					
		barChart2.barTop = (barMaxHeight - barMaxHeight * hits2 / totalHits);				
		barChart4.barTop = (barMaxHeight - barMaxHeight * hits4 / totalHits);				
		barChart6.barTop = (barMaxHeight - barMaxHeight * hits6 / totalHits);				
		barChart3.barTop = (barMaxHeight - barMaxHeight * hits3 / totalHits);				
		barChart5.barTop = (barMaxHeight - barMaxHeight * hits5 / totalHits);				
					
		// Redraws are scheduled so the new barTop values take effect.
		barChart1.postInvalidate();//重新绘制界面		
		barChart2.postInvalidate();		
		barChart3.postInvalidate();		
		barChart4.postInvalidate();		
		barChart5.postInvalidate();		
		barChart6.postInvalidate();		
	}					
					
					
					
	@Override					
	public void onClick(View arg0) {					
		switch (arg0.getId()) {					
		case R.id.imgbtnback:					
			finish();					
			break;					
		case R.id.imgbtnsound:					
			// Muting only blocks new sequences; a clip already playing is not stopped here.
			if (soundEnabled) {					
				soundEnabled = false;					
				soundToggleButton.setBackgroundResource(R.drawable.no_sound);					
			} else {					
				soundEnabled = true;					
				soundToggleButton.setBackgroundResource(R.drawable.have_sound);					
			}					
			break;					
		}					
	}					
	
	@Override					
	public void onCompletion(MediaPlayer mp) {					
		// Sends message 8 after each finished clip while the sequence is marked unfinished.
		if (!soundFinished) {					
			handler.sendEmptyMessage(8);					
		}					
	}					
					
					
	private void initViews() {					
		backButton = (ImageButton) findViewById(R.id.imgbtnback);					
		titleText = (TextView) findViewById(R.id.txttitle);					
		titleText.setText(getResources().getString(R.string.realtime));	//实时			
		soundToggleButton = (ImageButton) findViewById(R.id.imgbtnsound);					
		soundToggleButton.setBackgroundResource(R.drawable.have_sound);					
		chart2Label = (TextView) findViewById(R.id.txtchart2);					
		chart3Label = (TextView) findViewById(R.id.txtchart3);					
		chart1Label = (TextView) findViewById(R.id.txtchart1);					
		chart6Label = (TextView) findViewById(R.id.txtchart6);					
		chart5Label = (TextView) findViewById(R.id.txtchart5);					
		chart4Label = (TextView) findViewById(R.id.txtchart4);					
		backButton.setOnClickListener(this);					
		soundToggleButton.setOnClickListener(this);					
		// Charts, the remaining labels, the progress bars and the gauges are bound there.
		initBarCharts();					
	}					
	
	public void initBarCharts() {					
		barChart1 = (MyBarChar) findViewById(R.id.chart1);					
		barChart2 = (MyBarChar) findViewById(R.id.chart2);					
		barChart3 = (MyBarChar) findViewById(R.id.chart3);					
		barChart4 = (MyBarChar) findViewById(R.id.chart4);					
		barChart5 = (MyBarChar) findViewById(R.id.chart5);					
		barChart6 = (MyBarChar) findViewById(R.id.chart6);					
		// Touches on every chart go to onTouch, which tells them apart by view id.
		barChart1.setOnTouchListener(this);					
		barChart2.setOnTouchListener(this);					
		barChart3.setOnTouchListener(this);					
		barChart4.setOnTouchListener(this);					
		barChart6.setOnTouchListener(this);					
		barChart5.setOnTouchListener(this);					
					
		soundNameText = (TextView) findViewById(R.id.style_name); //(蓝色斜体大字)击打方式名称 				
		frontBackStatusText = (TextView) findViewById(R.id.upFrontStatus);  //正反面					
		upDownStatusText = (TextView) findViewById(R.id.leftRightStatus);  //上下面					
		frontTotalText = (TextView) findViewById(R.id.frontNumText);  //正面 数字					
		// Each counter starts displayed as (0).
		frontTotalText.setText("(" + "0" + ")");					
		backTotalText = (TextView) findViewById(R.id.backNumText); //反面 数字					
		backTotalText.setText("(" + "0" + ")");					
		upTotalText = (TextView) findViewById(R.id.upNumText);	//上面 数字				
		upTotalText.setText("(" + "0" + ")");  //上面					
		downTotalText = (TextView) findViewById(R.id.downNumText); //下面 数字					
		downTotalText.setText("(" + "0" + ")");					
					
		frontProgress = (ProgressBar) findViewById(R.id.frontpro);//前后面pro					
		upProgress = (ProgressBar) findViewById(R.id.probar);// 上下面pro					
					
		powerGauge = (AcProgressBar) findViewById(R.id.powerGauge);  //力度pro					
		strengthGauge = (AcProgressBar) findViewById(R.id.strengthGauge); //速率pro					
		rateGauge = (AcProgressBar) findViewById(R.id.rateGauge); //转数pro					
	}					
	@Override					
	protected void onResume() {					
		super.onResume();					
		MobclickAgent.onResume(this);					
		// Registers for broadcasts and sends the same request as on service discovery whenever the
		// activity resumes with a connection; without one nothing is sent and no toast appears.
		if(appInstance.connection != null){					
			appInstance.connection.setBroadcastListener(this);					
			byte[] sendData = new byte[6];							
			sendData[0] = (byte)0x5F;					
			sendData[1] = (byte)0x60;					
			sendData[2] = 0x03;								
			sendData[3] = 0x03;					
			sendData[5] = (byte)0xC5;				
			sendCommand(sendData);					
		}					
	}					
	
	@Override					
	protected void onPause() {					
		super.onPause();					
		MobclickAgent.onPause(this);					
	}					
	
	@Override					
	protected void onDestroy() {					
		// player is set here because onCreate always builds it in one of the two sound setups.
		player.release();					
		super.onDestroy();					
	}					
					
	private void handleBarTouch(View arg0, MotionEvent event, MyBarChar arg1,  //显示弹窗					
			int arg2) {					
		// ACTION_UP dismisses popupWindow and so relies on an earlier ACTION_DOWN having created
		// it; other actions such as moves are ignored.
		switch (event.getAction()) {					
		case MotionEvent.ACTION_DOWN:					
			showValuePopup(arg1, arg2);					
			break;					
		case MotionEvent.ACTION_UP:					
			popupWindow.dismiss();					
			break;					
		}					
	}					
					
	private void showValuePopup(MyBarChar arg0, int arg1) {	//显示比例数值				
		// A new layout and PopupWindow are built on every press.
		View layout = View.inflate(getApplicationContext(),	R.layout.layout_popup, null);
		Log.d(MyApplication.separator, "====" + layout.getMeasuredHeight());					
		popupText = (TextView) layout.findViewById(R.id.popup_text);					
		layout.startAnimation(AnimationUtils.loadAnimation(this, 	R.anim.anim_realtime_value));				
		popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, 	LayoutParams.WRAP_CONTENT, true);				
		popupWindow.setTouchable(true);					
		popupWindow.setTouchInterceptor(new RealtimeTouchListener(this));   //拦截方法					
		// A background is set because on older platforms a PopupWindow needs one before outside
		// touches or the back key can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());								
		DecimalFormat df = new DecimalFormat("00");					
		// The text uses the cached percentN fields and the current hit counts, so it matches the
		// last counted packet.
		switch (arg1) {					
		case 1:					
			popupText.setText(getResources().getString(	R.string.lefttoright)+ "/" + percent1 + "%/" + hits1 + getResources().getString(R.string.time));				
			break;					
		case 2:					
			popupText.setText(getResources().getString(R.string.leftoblique) + "/" + percent2 + "%/" + hits2 + getResources().getString(R.string.time));				
			break;					
		case 3:					
			popupText.setText(getResources().getString(R.string.right_to_left) + "/" + percent3 + "%/" + hits3 + getResources().getString(R.string.time));				
			break;					
		case 4:					
			popupText.setText(getResources().getString(R.string.boot) + "/" + percent4 + "%/" + hits4 + getResources().getString(R.string.time));				
			break;					
		case 5:					
			popupText.setText(getResources().getString(R.string.right_obliquely) + "/" + percent5 + "%/" + hits5 + getResources().getString(R.string.time));				
			break;					
		case 6:					
			popupText.setText(getResources().getString(R.string.turnover) + "/" + 	percent6 + "%/" + hits6 + getResources().getString(R.string.time));				
			break;					
		}					
		Log.d(MyApplication.separator, "====" + barMaxHeight);					
		// Offsets are from the chart's bottom-left corner: 25 px left and barMaxHeight + 85 px up,
		// which places the popup above the bar area.
		popupWindow.showAsDropDown(arg0, -25, -barMaxHeight - 85);					
					
	}					
					
}
