/*
 * Stores the fetched user info on the personal data screen, turns editing on and redraws the
 * fields.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;
import com.zalriro.flypowersmart.beans.UserInfo;

public class UserInfoCallback5 extends ResultHandler {
    final PersonaldataActivity activity;

    public UserInfoCallback5(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        PersonaldataActivity.setUserInfo(activity, PersonaldataActivity.getGson(activity).fromJson(result, UserInfo.class));
        // Editing is enabled only after a successful reply, and the info is stored before
        // refreshUserInfo reads it.
        PersonaldataActivity.setEditable(activity, true);
        PersonaldataActivity.refreshUserInfo(activity);
    }
}
