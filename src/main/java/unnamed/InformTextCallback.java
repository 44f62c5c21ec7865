/*
 * Callback that logs the raw response text of a notice request under the debug tag and changes no
 * state.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.InformActivity;

public class InformTextCallback extends ResultHandler {
	final InformActivity activity;

	public InformTextCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Logger.debug("devtag0901", "result=" + result);
		result.contains("\"ret\":\"0\"");
	}
}
