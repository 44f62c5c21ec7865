/*
 * Wraps Realtime_child1Activity.requestStatus in a Runnable, so each run issues one status request
 * for the held activity.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;

public class RealtimeTask implements Runnable {
	final Realtime_child1Activity activity;
	
	public RealtimeTask(Realtime_child1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Realtime_child1Activity.requestStatus(this.activity);
	}
}
