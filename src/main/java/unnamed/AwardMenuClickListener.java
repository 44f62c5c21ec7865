/*
 * Routes taps on the award menu grid to screens: positions 0 to 6 either start an activity from
 * the fragment's context or switch the page of the ViewPager held statically by QuanziFragment,
 * and other positions do nothing. The listener keeps only the fragment it was built with, and the
 * activities it starts are launched through that fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.DataWebActivity;
import com.zalriro.flypowersmart.activity.PostActivity_new;
import com.zalriro.flypowersmart.activity.Realtime_New_Activity;
import com.zalriro.flypowersmart.activity.ShareMainActivity;
import com.zalriro.flypowersmart.activity.SignActivity;
import com.zalriro.flypowersmart.fragment.AwardFragmentNew;
import com.zalriro.flypowersmart.fragment.QuanziFragment;

public class AwardMenuClickListener implements AdapterView.OnItemClickListener {

    final AwardFragmentNew fragment;

    public AwardMenuClickListener(AwardFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions are adapter positions, so the cases follow the order of items in the menu
        // adapter; reordering the menu means changing these cases too.
        switch (position) {
            case 0:
                Intent intentsign = new Intent(AwardFragmentNew.getActivityContext(fragment), SignActivity.class);
                fragment.startActivity(intentsign);
                break;
            case 1:
                Intent intent = new Intent(AwardFragmentNew.getActivityContext(fragment), Realtime_New_Activity.class);
                fragment.startActivity(intent);
                break;
            case 2:
                openShareMain();
                break;
            case 3:
                Intent intentPost = new Intent(AwardFragmentNew.getActivityContext(fragment), PostActivity_new.class);
                fragment.startActivity(intentPost);
                break;

            case 4:
                // Cases 4 and 5 start no activity; they move the static pager to page 1 and page
                // 0, so that pager must already exist when these items are tapped.
                QuanziFragment.viewPager.setCurrentItem(1);

                break;
            case 5:
                QuanziFragment.viewPager.setCurrentItem(0);

                break;
            case 6:
                openInviteFriends();
                break;

        }
    }

    private void openShareMain() {
        Intent intent = new Intent(AwardFragmentNew.getActivityContext(fragment), ShareMainActivity.class);
        // Unlike the other entries, this screen is opened with the extra jumpFlag set to guide.
        intent.putExtra("jumpFlag", "guide");
        fragment.startActivity(intent);
    }

    //  邀请好友界面
    private void openInviteFriends() {
        Intent intent = new Intent(AwardFragmentNew.getActivityContext(fragment), DataWebActivity.class);
        String url = "http://appserv.example/InviteController/showInvitePage";
        // The invite page is a fixed server address, passed under the url key together with a
        // title for the page.
        intent.putExtra("url", url);
        intent.putExtra("title", "小羽邀您呼朋唤友,赢取积分!");
        fragment.startActivity(intent);

    }

}
