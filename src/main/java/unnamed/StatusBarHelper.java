/*
 * Colours the status bar from a colour resource and, from Android 6.0 on, switches its icons
 * between dark and light. setStatusBar does the work; the other five methods forward their
 * arguments unchanged.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：setStatusBar(是否着色, 是否深色图标, activity, 颜色资源)。
 */
public class StatusBarHelper {

	public static void setStatusBar(boolean tint, boolean darkIcons, Activity activity, int colorRes) {
		// Window.setStatusBarColor exists only from Lollipop, so older devices leave the bar as it
		// is. A call with tint false also leaves it as it is.
		if (!tint || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		// A translucent status bar shows no colour, and the bar colour is painted only while the
		// window draws system bar backgrounds.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(activity.getResources().getColor(colorRes));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = window.getDecorView();
			// Reading the current flags first keeps the other system UI flags. Only the light
			// status bar bit is set, for dark icons, or cleared.
			int flags = decor.getSystemUiVisibility();
			if (darkIcons) {
				flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			decor.setSystemUiVisibility(flags);
		}
	}

	public static void setStatusBarColor(boolean tint, boolean darkIcons, Activity activity, int colorRes) {
		setStatusBar(tint, darkIcons, activity, colorRes);
	}

	public static void applyStatusBar(boolean tint, boolean darkIcons, Activity activity, int colorRes) {
		setStatusBar(tint, darkIcons, activity, colorRes);
	}

	public static void initStatusBar(boolean tint, boolean darkIcons, Activity activity, int colorRes) {
		setStatusBar(tint, darkIcons, activity, colorRes);
	}

	public static void setup(boolean tint, boolean darkIcons, Activity activity, int colorRes) {
		setStatusBar(tint, darkIcons, activity, colorRes);
	}

	public static void apply(boolean tint, boolean darkIcons, Activity activity, int colorRes) {
		setStatusBar(tint, darkIcons, activity, colorRes);
	}
}
