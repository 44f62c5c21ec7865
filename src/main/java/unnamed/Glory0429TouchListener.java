/*
 * Touch listener that posts a ScrollEvent for the Personage_Glod_0429 scroll view to the default
 * EventBus on each move event.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.Personage_Glod_0429;

public class Glory0429TouchListener implements View.OnTouchListener {
  final Personage_Glod_0429 personageGlod0429;

  public Glory0429TouchListener(Personage_Glod_0429 personageGlod0429) {
    this.personageGlod0429 = personageGlod0429;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        EventBus.getDefault().post(ScrollEvent.of(personageGlod0429.getScrollView()));
        break;
    }
    // Returning false leaves the touch unconsumed, so the view still handles its own scrolling.
    return false;
  }
}
