/*
 * Keeps one static list of activities, each added at most once; finishAll finishes every listed
 * activity not already finishing and then empties the list.
 */
package Collector;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录和新用户资料向导的页面登记处：进入时登记，退出时移除，完成后一起关闭。
 */
public class ActivityCollector {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void AddActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAll() {
		// Loops over a copy so that removeActivity calls made while the activities finish cannot
		// disturb the iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
