package unnamed;

import com.zalriro.flypowersmart.activity.PersonmainActiviity;
import com.zalriro.flypowersmart.beans.UserInfoBean;

public class UserInfoCallback6 extends ResultHandler {
    final PersonmainActiviity activity;
  
    public UserInfoCallback6(PersonmainActiviity obj) {
        super();
        activity = obj;
    }

    @Override
    public void onSuccess(String s) {
        PersonmainActiviity.setUserInfo(activity, PersonmainActiviity.getGson(activity).fromJson(s, UserInfoBean.class));
        PersonmainActiviity.getNameView(activity).setText(PersonmainActiviity.getUserName(activity));
        
        if(PreferenceUtils.getString(activity.getApplicationContext(), "myselfid", "").contentEquals(PersonmainActiviity.getUserId(activity))) {
            PersonmainActiviity.getFriendButton(activity).setVisibility(8);
            PersonmainActiviity.getFocusView(activity).setVisibility(8);
            PersonmainActiviity.getTitleView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166200));
        } else {
            PersonmainActiviity.getFriendButton(activity).setVisibility(0);
            PersonmainActiviity.getFocusView(activity).setVisibility(0);
            if(PersonmainActiviity.getUserInfo(activity).errDesc.Sex.contentEquals("0")) {
                // Female
                PersonmainActiviity.getBgView(activity).setImageResource(2130837904);
                PersonmainActiviity.getAgeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166133));
                PersonmainActiviity.getPostView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166132));
                PersonmainActiviity.getFanView(activity).setText("\u5979\u7684\u5e16\u5b50");
                PersonmainActiviity.getTitleView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166141));
            } else {
                // Male
                PersonmainActiviity.getBgView(activity).setImageResource(2130838225);
                PersonmainActiviity.getAgeView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166133));
                PersonmainActiviity.getPostView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166132));
                PersonmainActiviity.getFanView(activity).setText("\u4ed6\u7684\u5e16\u5b50");
                PersonmainActiviity.getTitleView(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166140));
            }
            
        }
        
        PersonmainActiviity.getFollowView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.Address);
        PersonmainActiviity.getSignView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.PostCount);
        PersonmainActiviity.getLevelView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.FriendCount);
        PersonmainActiviity.getNickView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.BeFriendCount);
        PersonmainActiviity.getCountView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.WeekSportTimes);
        activity.friendStatus = PersonmainActiviity.getUserInfo(activity).errDesc.IsFriend;
        
        PersonmainActiviity.getHistoryView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.CarolineTotal);
        PersonmainActiviity.getDistanceView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.BattingCount);
        PersonmainActiviity.getTimeView(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.Signature);
        
        if(PersonmainActiviity.getUserInfo(activity).errDesc.IsFriend.contentEquals("1")) {
            PersonmainActiviity.getFriendButton(activity).setText(ResourceUtils.getString(activity.getApplicationContext(), 2131166146));
        }
        
        if(PersonmainActiviity.getPopupWindow(activity) != null) {
            PersonmainActiviity.getPopupWindow(activity).dismiss();
            PersonmainActiviity.getLoadingView(activity).setVisibility(8);
        }
    }
}
