/*
 * When a follow request succeeds for PersonmainActiviity, relabels the friend button with the
 * unfollow string and records friendStatus as "1".
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonmainActiviity;
import com.zalriro.flypowersmart.beans.InfoBean;

public class FriendAddCallback extends ResultHandler {
    final PersonmainActiviity activity;
  
    public FriendAddCallback(PersonmainActiviity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String result) {
        InfoBean infobean = PersonmainActiviity.getGson(activity).fromJson(result, InfoBean.class);
        PersonmainActiviity.getFriendButton(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.unfollow));
        // "1" is the same value UserInfoCallback6 compares IsFriend against to decide whether the
        // button reads unfollow.
        activity.friendStatus = "1";
    }
}
