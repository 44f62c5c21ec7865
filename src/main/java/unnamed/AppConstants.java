package unnamed;

import android.os.Environment;

/**
 * 全局常量：球拍的蓝牙 UUID 和本地文件路径。
 * <p>
 * UUID 是 16 位短名（"ffe0" 之类），收到的特征值名称用 contains 比较。默认值是 KU/M 型球拍的
 * （RFStar 模块：通知服务 ffe0 / 特征 ffe4，写服务 ffe5 / 特征 ffe9）；连接 A/N 型球拍时
 * MainActivity 和 BluetoothScanner 会改成 1000 / 3000 / 0003 / 1000 / 2000。
 * <p>
 * 路径：MainActivity.initPaths 在知道会员 id 后按 "存储根/zalriro/会员id/" 重新设置用户路径；
 * 这里的初始值是登录前用的同一套目录（不带会员 id）。BASE_PATH、CACHE_DIR、breakPointPath 和
 * databaseDirectory 不随会员变化（代码里没有给出具体值，这里取存储根下的 zalriro 目录）。
 */
public class AppConstants {

	/* ---------- 蓝牙 ---------- */

	/** 通知服务 */
	public static String serviceUuid = "ffe0";
	/** 通知特征 */
	public static String notifyUuid = "ffe4";
	/** 数据特征（收到数据时比对；也用来区分型号："0003" 为 A/N 型） */
	public static String dataCharacteristic = "ffe4";
	/** 写服务 */
	public static String writeServiceUuid = "ffe5";
	/** 写特征 */
	public static String writeUuid = "ffe9";

	/* ---------- 路径（都以 "/" 结尾，weekDataListPath 除外） ---------- */

	public static String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	/** 应用根目录：视频下载、图片缓存 */
	public static String BASE_PATH = sdCardRoot + "zalriro/";
	public static String CACHE_DIR = BASE_PATH + "cache/";
	/** 同步断点缓存 */
	public static String breakPointPath = BASE_PATH + "breakpoint/";
	/** 地区数据库 area.db 所在目录，MyApplication 启动时设为应用的数据库目录 */
	public static String databaseDirectory = BASE_PATH + "databases";

	public static String userPath = BASE_PATH;
	public static String myImagePath = userPath + "MyImg.jpg";
	public static String shareImagePath = userPath + "MyShareImg.jpg";
	public static String updatePath = userPath + "update/";
	public static String dataPath = userPath + "data/";
	public static String mainDataPath = userPath + "maindata/";
	public static String mainDataListPath = userPath + "maindatalist/";
	public static String weekDatasListPath = userPath + "/weekdataslist/";
	public static String weekDataListPath = userPath + "weekdatalist";
	public static String newsDataListPath = userPath + "newsdatalist/";
	public static String trailListPath = userPath + "traillist/";
	public static String model3dPath = userPath + "3d/";
}
