/*
 * Handles the prizes response for Personage_Glod_0429. On success it shows the content, parses the
 * JSON into a PrizesBean on the fragment, fills and sizes the prize grid, and scrolls back to the
 * top. On error it schedules Glory0429PrizesRunnable to run two seconds later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.fragment.Personage_Glod_0429;

public class Glory0429PrizesCallback extends ResultHandler {
  final Personage_Glod_0429 personageGlod0429;

  public Glory0429PrizesCallback(Personage_Glod_0429 personageGlod0429) {
    this.personageGlod0429 = personageGlod0429;
  }

  @Override
  public void onError() {
    super.onError();
    // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
    // after 2000 ms.
    Handler handler = new Handler();
    handler.postDelayed(new Glory0429PrizesRunnable(this), 2000);
  }

  @Override
  public void onSuccess(String data) {
    personageGlod0429.getLoadingView().showContent();
    personageGlod0429.getScrollView().setVisibility(View.VISIBLE);
    personageGlod0429.setPrizesBean(personageGlod0429.getGson().fromJson(data, PrizesBean.class));
    PrizeGridAdapter adapter = new PrizeGridAdapter(personageGlod0429.getActivity(), personageGlod0429.getPrizesBean());
    personageGlod0429.getPrizeGrid().setAdapter(adapter);
    // The grid height is set only after the new adapter is attached, and the scroll reset comes
    // last.
    personageGlod0429.setGridViewHeight(personageGlod0429.getPrizeGrid());
    personageGlod0429.getScrollView().scrollTo(0, 0);
  }
}
