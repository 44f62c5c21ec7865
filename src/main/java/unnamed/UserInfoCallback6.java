/*
 * Fills PersonmainActiviity's profile page from a user-info reply. The reply is parsed into a
 * UserInfoBean stored on the activity, and the name is shown. If the stored "myselfid" preference
 * equals the page's user id, the follow button and focus view are hidden and the title marks the
 * user's own page. Otherwise both are shown, and the background, labels and title are chosen by
 * the Sex field. Counts, address, signature and friend state are then copied into views, the
 * button may be relabelled, and any popup is closed.
 */
package unnamed;

import android.view.View;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonmainActiviity;
import com.zalriro.flypowersmart.beans.UserInfoBean;

public class UserInfoCallback6 extends ResultHandler {
    final PersonmainActiviity activity;
  
    public UserInfoCallback6(PersonmainActiviity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The bean is stored before any view is filled, and every later line reads it back through
        // getUserInfo or related getters.
        PersonmainActiviity.setUserInfo(activity, PersonmainActiviity.getGson(activity).fromJson(result, UserInfoBean.class));
        PersonmainActiviity.getNameView(activity).setText(PersonmainActiviity.getUserName(activity));
        
        // With no stored myselfid the default is compared, so the page counts as another user's
        // unless getUserId returns that same default.
        if(PreferenceUtils.getString(activity.getApplicationContext(), "myselfid", "").contentEquals(PersonmainActiviity.getUserId(activity))) {
            PersonmainActiviity.getFriendButton(activity).setVisibility(View.GONE);
            PersonmainActiviity.getFocusView(activity).setVisibility(View.GONE);
            PersonmainActiviity.getTitleView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.my_home_page));
        } else {
            PersonmainActiviity.getFriendButton(activity).setVisibility(View.VISIBLE);
            PersonmainActiviity.getFocusView(activity).setVisibility(View.VISIBLE);
            // Sex "0" picks the female background and her-topics title, and every other value
            // takes the male branch.
            if(PersonmainActiviity.getUserInfo(activity).errDesc.Sex.contentEquals("0")) {
                // Female
                PersonmainActiviity.getBgView(activity).setImageResource(R.drawable.profile_bg_female);
                PersonmainActiviity.getAgeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.playing_age));
                PersonmainActiviity.getPostView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.her_posts));
                // The sex view gets a fixed literal in each branch rather than a string resource.
                PersonmainActiviity.getSexView(activity).setText("\u5979\u7684\u5e16\u5b50");
                PersonmainActiviity.getTitleView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.her_topics));
            } else {
                // Male
                PersonmainActiviity.getBgView(activity).setImageResource(R.drawable.profile_bg_male);
                // Both branches set the same age and post labels, and only the background, sex
                // text and title differ.
                PersonmainActiviity.getAgeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.playing_age));
                PersonmainActiviity.getPostView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.her_posts));
                PersonmainActiviity.getSexView(activity).setText("\u4ed6\u7684\u5e16\u5b50");
                PersonmainActiviity.getTitleView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.his_topics));
            }
            
        }
        
        // Each field goes to the view whose getter is called here, and the pairing follows the
        // code, not the view names; for example, Address goes to the follow view and PostCount to
        // the sign view.
        PersonmainActiviity.getFollowView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.Address);
        PersonmainActiviity.getSignView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.PostCount);
        PersonmainActiviity.getLevelView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.FriendCount);
        PersonmainActiviity.getNickView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.BeFriendCount);
        PersonmainActiviity.getCountView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.WeekSportTimes);
        // friendStatus is seeded from IsFriend here. FriendAddCallback and FriendRemoveCallback
        // later overwrite it with "1" or "0".
        activity.friendStatus = PersonmainActiviity.getUserInfo(activity).errDesc.IsFriend;
        
        PersonmainActiviity.getHistoryView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.CarolineTotal);
        PersonmainActiviity.getDistanceView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.BattingCount);
        PersonmainActiviity.getTimeView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.Signature);
        
        // Only "1" relabels the button, so any other value leaves the button with the text it
        // already had.
        if(PersonmainActiviity.getUserInfo(activity).errDesc.IsFriend.contentEquals("1")) {
            PersonmainActiviity.getFriendButton(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), R.string.unfollow));
        }
        
        // The popup is closed only if it was created, and the loading view is hidden together with
        // it.
        if(PersonmainActiviity.getPopupWindow(activity) != null) {
            PersonmainActiviity.getPopupWindow(activity).dismiss();
            PersonmainActiviity.getLoadingView(activity).setVisibility(View.GONE);
        }
    }
}
