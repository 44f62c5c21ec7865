/*
 * Answers connectivity questions from the system ConnectivityManager's active network: whether any
 * network is connected, and whether that network is WiFi. It also checks whether a string matches
 * the platform's web address pattern. Every call queries the service anew, and the class keeps no
 * state.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * 网络状态判断。
 */
public class NetworkHelper {

	/** 当前有可用（已连接）的网络 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service counts as no network instead of throwing.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** 当前连接的是 WiFi（"仅 WiFi 上传" 设置用） */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Uses the same null guard as isNetworkAvailable, folded into one expression. A WiFi
		// answer needs the network to be both connected and of type TYPE_WIFI.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 非空且是 http(s) 网址 */
	public static boolean isValidUrl(String url) {
		return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
	}
}
