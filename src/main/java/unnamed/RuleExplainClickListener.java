/*
 * Click handler that starts RuleExplainActivity from the Personage_Glod fragment's activity with
 * no extras, and logs no analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.RuleExplainActivity;
import com.zalriro.flypowersmart.fragment.Personage_Glod;

public class RuleExplainClickListener implements View.OnClickListener {
  final Personage_Glod personageGlod;

  public RuleExplainClickListener(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(personageGlod.getActivity(), RuleExplainActivity.class);
    personageGlod.startActivity(intent);
  }
}
