/*
 * On success, parses the prizes JSON into a PrizesBean on Personage_Glod, replaces the fragment's
 * prize list with the parsed Prizes and rebinds the list. Errors get only the base handling.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.fragment.Personage_Glod;

public class GloryPrizesCallback extends ResultHandler {
  final Personage_Glod personageGlod;

  public GloryPrizesCallback(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public void onSuccess(String data) {
    personageGlod.setPrizesBean(personageGlod.getGson().fromJson(data, PrizesBean.class));
    // The null check covers the case where no prize list has been set yet.
    if (personageGlod.getPrizes() != null) {
      personageGlod.getPrizes().clear();
    }
    personageGlod.setPrizes(personageGlod.getPrizesBean().errDesc.Prizes);
    personageGlod.invokeBindPrizeList();
  }
}
