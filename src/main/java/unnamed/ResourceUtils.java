/*
 * Looks up a string resource through the context's Resources; getStringById and getResString
 * forward to getString with the same arguments.
 */
package unnamed;

import android.content.Context;

/**
 * 取字符串资源。资源按系统语言由 values / values-xx 选择，这里只是统一入口。
 */
public class ResourceUtils {

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public static String getStringById(Context context, int resId) {
		return getString(context, resId);
	}

	public static String getResString(Context context, int resId) {
		return getString(context, resId);
	}
}
