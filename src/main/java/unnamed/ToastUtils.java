/*
 * Shows a Toast at once from either a text or a string resource id; showToast, showText and
 * showRes forward to the matching show overload.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具：(context, 文本或字符串资源 id, Toast 时长)。
 */
public class ToastUtils {

	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/**
	 * An int argument picks this overload, so a resource id is looked up as a string rather than
	 * shown as a number.
	 */
	public static void show(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void showToast(Context context, CharSequence text, int duration) {
		show(context, text, duration);
	}

	public static void showToast(Context context, int resId, int duration) {
		show(context, resId, duration);
	}

	public static void showText(Context context, CharSequence text, int duration) {
		show(context, text, duration);
	}

	public static void showRes(Context context, int resId, int duration) {
		show(context, resId, duration);
	}
}
