/*
 * Maps taps on the Personage_Glod task rows to the screen or main tab that completes each task,
 * using the fixed positions 0 to 6. Every position except 5 also logs a matching MobclickAgent
 * event. Any position outside 0 to 6 does nothing, so the order of the cases must follow the row
 * order of the list this listener is attached to.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.DataWebActivity;
import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.PostActivity;
import com.zalriro.flypowersmart.activity.Realtime_New_Activity;
import com.zalriro.flypowersmart.activity.ShareMainActivity;
import com.zalriro.flypowersmart.activity.SignActivity;
import com.zalriro.flypowersmart.fragment.Personage_Glod;
import com.umeng.analytics.MobclickAgent;

public class GloryItemClickListener implements AdapterView.OnItemClickListener {
  final Personage_Glod personageGlod;

  public GloryItemClickListener(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  /**
   * Opens ShareMainActivity with the jumpFlag extra set to guide.
   */
  private void openShare() {
    Intent shareIntent = new Intent(personageGlod.getActivity(), ShareMainActivity.class);
    shareIntent.putExtra("jumpFlag", "guide");
    personageGlod.startActivity(shareIntent);
  }

  /**
   * Opens the invite page in DataWebActivity. Its URL, page title, share title, share description
   * and sign label are passed as string extras, and the file extra is a single space.
   */
  private void openInvite() {
    Intent intent = new Intent(personageGlod.getActivity(), DataWebActivity.class);
    intent.putExtra("url", "http://appserv.example/InviteController/showInvitePage");
    intent.putExtra("title", "拍友助手邀您呼朋唤友,赢取积分!");
    intent.putExtra("sharetitle", "拍友助手");
    intent.putExtra("sharedescribeS", "拍友助手");
    intent.putExtra("sign", "邀请好友");
    intent.putExtra("file", " ");
    personageGlod.startActivity(intent);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (position) {
      case 0:
        Intent intentZero = new Intent(personageGlod.getActivity(), SignActivity.class);
        // Started for a result with the fragment's request code, so the sign-in outcome is
        // delivered back to this fragment's onActivityResult.
        personageGlod.startActivityForResult(
                intentZero,
                personageGlod.getRequestCode()
        );
        MobclickAgent.onEvent(personageGlod.getContext(), "RewardSignin");
        break;
      case 1:
        Intent realTime = new Intent(personageGlod.getActivity(), Realtime_New_Activity.class);
        personageGlod.startActivity(realTime);
        MobclickAgent.onEvent(personageGlod.getContext(), "RewardSwingTimes50+");
        break;
      case 2:
        openShare();
        MobclickAgent.onEvent(personageGlod.getContext(), "RewardShare");
        break;
      case 3:
        Intent postIntent = new Intent(personageGlod.getActivity(), PostActivity.class);
        personageGlod.startActivity(postIntent);
        MobclickAgent.onEvent(personageGlod.getContext(), "RewardMomentRelease");
        break;
      case 4:
        // Positions 4 and 5 switch MainActivity's static tab group instead of starting an
        // activity, so MainActivity must have set that group up before the tap.
        MainActivity.tabGroup.check(R.id.cbFind);
        MobclickAgent.onEvent(personageGlod.getContext(), "RewardLikeComment");
        break;
      case 5:
        MainActivity.tabGroup.check(R.id.cbNews);
        break;
      case 6:
        openInvite();
        MobclickAgent.onEvent(personageGlod.getContext(), "RewardInvitation");
        break;
    }
  }
}
