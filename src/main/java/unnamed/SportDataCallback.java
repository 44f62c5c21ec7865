/*
 * Parses the sport-goal reply: stores Duration as the goal ratio, capped at 10, saves it under
 * "target_time", keeps the date part of CreateTime, turns it into a file name, then posts message
 * 99 to the fragment handler.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

import org.json.JSONException;
import org.json.JSONObject;

public class SportDataCallback extends ResultHandler {

    final SportFragmentNew fragment;

    public SportDataCallback(SportFragmentNew sportFragmentNew) {
        fragment = sportFragmentNew;
    }

    public void onError() {
        super.onError();
    }

    public void onSuccess(String result) {
        try {
            JSONObject root = new JSONObject(result);
            String errDesc = root.getString("errDesc");
            // A payload of exactly "[]" skips every field update.
            if (!"[]".equals(errDesc)) {
                JSONObject jsonobject = new JSONObject(errDesc);
                SportFragmentNew.setGoalRatio(fragment, Float.parseFloat(jsonobject.getString("Duration")));
                if (SportFragmentNew.getGoalRatio(fragment) > 10F)
                    SportFragmentNew.setGoalRatio(fragment, 10F);
                String createTime = jsonobject.getString("CreateTime");
                // Keeps the text before the first space; with no space the whole string is kept.
                String dateParts[] = createTime.split(" ");
                SportFragmentNew.setPendingUrl(fragment, dateParts[0]);
                PreferenceUtils.putString(SportFragmentNew.getAppContext(fragment), "target_time", (new StringBuilder(String.valueOf(SportFragmentNew.getGoalRatio(fragment)))).toString());
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        // Runs after the try even when parsing failed, so a value stored earlier is still suffixed
        // and converted.
        if (!"".equalsIgnoreCase(SportFragmentNew.getPendingUrl(fragment)) && SportFragmentNew.getPendingUrl(fragment) != null)
            SportFragmentNew.setPendingUrl(fragment, DateUtils.toFileName((new StringBuilder(String.valueOf(SportFragmentNew.getPendingUrl(fragment)))).append("main.zalriro").toString()));
        // Sent on both the parsed and the JSONException path; SportFragmentHandler answers with
        // showWeekTargetPopup.
        SportFragmentNew.getHandler(fragment).sendEmptyMessage(99);
    }
}
