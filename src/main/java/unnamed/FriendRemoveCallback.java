/*
 * When an unfollow request succeeds for PersonmainActiviity, relabels the friend button with the
 * follow string and records friendStatus as "0".
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonmainActiviity;
import com.zalriro.flypowersmart.beans.InfoBean;

public class FriendRemoveCallback extends ResultHandler {
    final PersonmainActiviity activity;
  
    public FriendRemoveCallback(PersonmainActiviity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String result) {
        InfoBean infobean = PersonmainActiviity.getGson(activity).fromJson(result, InfoBean.class);
        PersonmainActiviity.getFriendButton(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.follow));
        // This undoes the "1" that FriendAddCallback writes, so the stored status follows the last
        // successful request.
        activity.friendStatus = "0";
    }
}
