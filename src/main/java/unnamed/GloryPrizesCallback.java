package unnamed;

import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.fragment.Personage_Glod;

/**
 * Replaces the prize list with the newly parsed one and binds it again.
 */
public class GloryPrizesCallback extends ResultHandler {
  final Personage_Glod personageGlod;

  public GloryPrizesCallback(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public void onSuccess(String data) {
    Personage_Glod.setPrizesBean(
            personageGlod,
            Personage_Glod.getGson(personageGlod).fromJson(data, PrizesBean.class)
    );
    // The list is null before the first load, hence the check before clearing it.
    if (Personage_Glod.getPrizes(personageGlod) != null) {
      Personage_Glod.getPrizes(personageGlod).clear();
    }
    Personage_Glod.setPrizes(
            personageGlod,
            Personage_Glod.getPrizesBean(personageGlod).errDesc.Prizes
    );
    Personage_Glod.invokeBindPrizeList(personageGlod);
  }
}
