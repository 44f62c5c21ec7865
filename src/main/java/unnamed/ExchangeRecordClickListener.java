/*
 * Click handler that opens the exchange record screen from the Personage_Glod fragment's activity,
 * then logs an ExchangeRecord event through MobclickAgent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.ExchangeRecordActivity;
import com.zalriro.flypowersmart.fragment.Personage_Glod;
import com.umeng.analytics.MobclickAgent;

public class ExchangeRecordClickListener implements View.OnClickListener {
  final Personage_Glod personageGlod;

  public ExchangeRecordClickListener(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public void onClick(View v) {
    // getActivity() returns null once a fragment is detached, so this expects the click to arrive
    // while the fragment is attached.
    Intent intent = new Intent(personageGlod.getActivity(), ExchangeRecordActivity.class);
    personageGlod.startActivity(intent);
    MobclickAgent.onEvent(personageGlod.getContext(), "ExchangeRecord");
  }
}
