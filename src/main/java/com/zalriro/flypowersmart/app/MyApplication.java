/*
 * Holds the app-wide state that screens reach through getInstance: locale flags, fonts, the racket
 * connection, sync and upload flags, and picked images and screenshots. onCreate first sets the
 * static instance. It then derives the locale flags, loads the font and prepares the database
 * directory and the sign.db helper. Next it starts the image loader, push agent, ShareSDK and
 * location client. It installs the crash handler and the foreground counter last. sendData frames
 * commands for the racket and writes them through connection, and sends nothing while connection
 * is null. getInstance and getAppInstance return null until onCreate has run.
 */
package com.zalriro.flypowersmart.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.http.HttpHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.zalriro.flypowersmart.beans.PushUmengBean;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.UserConfigBean;
import com.zalriro.flypowersmart.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.sharesdk.framework.ShareSDK;
import unnamed.AppConstants;
import unnamed.CrashHandler;
import unnamed.DatabaseHelper;
import unnamed.DeviceConnection;
import unnamed.LocationReceiver;
import unnamed.PushClickHandler;
import unnamed.PushMessageHandler;
import unnamed.PushRegisterCallback;
import unnamed.ToastOwner;

/**
 * 应用对象：全局状态（球拍连接、地区标志、字体、登录后的会员 id、分享用的截图、相册选择等），
 * 启动时初始化图片加载、推送、分享、定位和崩溃提示。
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	/* ---------- 静态全局 ---------- */

	/** 日志标签 */
	public static String separator = "zalriro";
	/**
	 * 当前会员 id（登录时写入）；也用作推送别名和按会员区分的偏好 key：
	 * 该 key 为 true 表示有未完成的训练（另有 key+"name"、key+"type"），断点同步用 key+"_BREAK_POINT_*"。
	 */
	public static String currentMemberId = "";
	/** 训练中提示音开关 */
	public static boolean voiceEnabled = true;
	/** 定位得到的城市名（发帖时的位置） */
	public static String cityName;
	/** 发帖页的默认标题 */
	public static String postTitle = "";
	/** 系统语言是否中文 */
	public static boolean isChinaLocale;
	/** 同步时间戳等（TimeSign 表）所用的数据库 */
	public static DatabaseHelper coolDbHelper;

	/* ---------- 地区与字体 ---------- */

	/** 国家/地区为中国 */
	public boolean isChinaCountry;
	/** 语言为中文 */
	public boolean isChinese;
	/** 国家/地区为印度尼西亚（或印尼语） */
	public boolean isIndonesia;
	public boolean isIndonesian;
	/** 球拍型号前缀（设备名前缀，例如 KU、N1、A0） */
	public String brandPrefix = "KU";
	/**
	 * All three fonts end up as the same Typeface object loaded in onCreate.
	 */
	public Typeface textFont;
	public Typeface typeface;
	public Typeface mathFont;

	/* ---------- 球拍 ---------- */

	public DeviceConnection connection;
	/** 电量百分比 */
	public int batteryLevel;
	public boolean autoScan = true;
	public boolean isFirstRun = true;
	/** 正在从球拍恢复（读取）数据：只在读取时为 true（SportFragmentNew/DetailSyncHandler 置位、读完清除） */
	public boolean isFirstLaunch = false;
	public boolean isBound;
	public boolean isSynced;
	public boolean isRunning;
	public boolean isRefreshing;
	public boolean realTimeDestroyed;
	/** 同一个球拍（换了球拍后为 false） */
	public boolean isDebuggable = true;
	public boolean isPaused;
	public boolean refreshPending;
	public boolean updateReminded;
	public boolean isUploading;
	public boolean dfuFinished;
	public boolean updateDone;
	public HttpHandler<File> downloadTask;
	/** 启动后是否还要取一次周目标 */
	public boolean isNetworkAvailable = true;

	/* ---------- 分享 / 图片 ---------- */

	public boolean shareEnabled = true;
	/** 分享页要用的截图 */
	public Bitmap screenshot;
	/** 选好的头像或图片 */
	public Bitmap defaultAvatar;
	public String lastToken = "";
	public List<ImageItem> selectedImages = new ArrayList<ImageItem>();
	public List<String> selectedImagePaths = new ArrayList<String>();
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
	public ImageItem selectedImage;
	public List<String> pathList = new ArrayList<String>();

	/* ---------- 其它 ---------- */

	public Activity secondActivity;
	public UserConfigBean userConfig;
	public LocationClient locationClient;
	/** 主线程上的 Handler，登录后的后续请求都投递到这里 */
	public AppHandler mainHandler;
	/**
	 * Read and written only through the static getPushBean and setPushBean, which take the
	 * application as an argument.
	 */
	private PushUmengBean pushBean;
	private Activity topActivity;
	private List<SportMainBean> sportList = new ArrayList<SportMainBean>();
	/**
	 * Counts activities that are started but not yet stopped, as kept by ForegroundCounter. A
	 * value above zero means a page is visible.
	 */
	private int startedActivities;

	public static MyApplication getInstance() {
		return instance;
	}

	public static Context getAppInstance() {
		return instance;
	}

	public static PushUmengBean getPushBean(MyApplication app) {
		return app.pushBean;
	}

	public static void setPushBean(MyApplication app, PushUmengBean bean) {
		app.pushBean = bean;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else, so code run by the initialisers below can already use
		// getInstance.
		instance = this;
		mainHandler = new AppHandler();

		// These flags are read only once, at startup; a later locale change does not update them.
		Locale locale = getResources().getConfiguration().locale;
		String country = locale.getCountry();
		String language = locale.getLanguage();
		isChinaCountry = "CN".equalsIgnoreCase(country);
		isChinese = "zh".equalsIgnoreCase(language);
		isChinaLocale = isChinese;
		// Accepts both the legacy Java language code in and the code id for Indonesian, alongside
		// the country code ID.
		isIndonesia = "ID".equalsIgnoreCase(country) || "in".equals(language) || "id".equals(language);
		isIndonesian = isIndonesia;

		// Loaded from the app's assets. If the asset is missing, createFromAsset throws and
		// startup fails.
		textFont = Typeface.createFromAsset(getAssets(), "AkzidenzGrotesk-MediumCond.otf");
		typeface = textFont;
		mathFont = textFont;

		// Only the parent directory of area.db is needed. It is created if absent, and its path is
		// published in AppConstants.databaseDirectory.
		File dbDir = getDatabasePath("area.db").getParentFile();
		dbDir.mkdirs();
		AppConstants.databaseDirectory = dbDir.getAbsolutePath();
		coolDbHelper = new DatabaseHelper(this, "sign.db", null, 2);

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.setMessageHandler(new PushMessageHandler(this));
		pushAgent.setNotificationClickHandler(new PushClickHandler(this));
		pushAgent.enable(new PushRegisterCallback(this));

		ShareSDK.initSDK(this);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new LocationReceiver(this));
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		// The option asks for address details, and location updates arrive at LocationReceiver.
		locationClient.start();

		// Replaces the default handler for uncaught exceptions on every thread, with CrashHandler
		// wrapped inside ToastOwner.
		Thread.setDefaultUncaughtExceptionHandler(new ToastOwner(this, new CrashHandler(this)));
		// Feeds startedActivities, which isAppInForeground reads.
		registerActivityLifecycleCallbacks(new ForegroundCounter());
	}

	/** 主页面（MainActivity）登记自己，出错处理和推送通过它回到主页面 */
	public void setTopActivity(Activity activity) {
		topActivity = activity;
	}

	public Activity getTopActivity() {
		return topActivity;
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	public boolean isChineseRegion() {
		return isChinaCountry;
	}

	/** 是否有本应用的页面在前台 */
	public boolean isAppInForeground(Context context) {
		// The context argument is ignored; the answer comes only from the count of started
		// activities.
		return startedActivities > 0;
	}

	/** 设备有加速度传感器时才开启摇一摇分享 */
	public boolean isShakeEnabled() {
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Checks both the service and the sensor for null, so a device without an accelerometer
		// returns false.
		return sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public List<SportMainBean> getSportList() {
		return sportList;
	}

	public void setSportList(List<SportMainBean> list) {
		sportList = list;
	}

	/** 历史记录：AppConstants.mainDataPath 下每天一个的 “yyyy-MM-ddmain.zalriro” 文件名，按日期升序 */
	public List<String> getHistoryList() {
		// Returns an empty list rather than null when the directory is missing or unreadable,
		// because File.list returns null in that case.
		List<String> days = new ArrayList<String>();
		String[] names = new File(AppConstants.mainDataPath).list();
		if (names != null) {
			for (String name : names) {
				if (name.endsWith("main.zalriro")) {
					days.add(name);
				}
			}
			// The fixed-width yyyy-MM-dd prefix makes plain string order the same as date order.
			Collections.sort(days);
		}
		return days;
	}

	/** 历史记录中最近一天的下标；没有记录时为 -1 */
	public int getTaskCount() {
		// The size minus one, so three history files give 2 and none gives -1. The directory is
		// rescanned on every call.
		return getHistoryList().size() - 1;
	}

	/**
	 * 向球拍发一帧：length 为整帧字节数，帧 = 5F 60 + data（其余补 0）+ 末字节校验和。
	 * 例如 sendData(6, 0x28) 发 5F 60 28 00 00 校验和（查电量）。没有连接时不发。
	 */
	public void sendData(int length, byte... data) {
		// Silently drops the command while no racket is connected.
		if (connection == null) {
			return;
		}
		// Bytes that are not written below stay 0, since new arrays are zero-filled. length must
		// be at least 3 to hold the two header bytes and the checksum byte.
		byte[] frame = new byte[length];
		frame[0] = 0x5F;
		frame[1] = 0x60;
		// Copies at most length minus 3 data bytes and always leaves the last byte free. With
		// length 6, data fills indices 2 to 4, and any further data bytes are dropped.
		for (int i = 0; i < data.length && i + 2 < length - 1; i++) {
			frame[i + 2] = data[i];
		}
		unnamed.ProtocolUtils.fillChecksum(frame);
		connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, frame);
	}

	public void sendCommand(int length, byte... data) {
		sendData(length, data);
	}

	/** 主线程 Handler；几个调用处用 execute / setListener 投递任务，与 post 相同 */
	public static class AppHandler extends Handler {
		AppHandler() {
			// Bound to the main looper, so posted tasks run on the UI thread whichever thread
			// creates the handler.
			super(Looper.getMainLooper());
		}

		public void execute(Runnable task) {
			post(task);
		}

		public void setListener(Runnable task) {
			post(task);
		}
	}

	/**
	 * Only started and stopped are counted; the other callbacks do nothing.
	 */
	private class ForegroundCounter implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityStarted(Activity activity) {
			startedActivities++;
		}

		@Override
		public void onActivityStopped(Activity activity) {
			startedActivities--;
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle state) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle state) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
