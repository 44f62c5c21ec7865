/*
 * Posts a ScrollEvent for the Personage_Glod scroll view to the default EventBus on each move
 * touch; other touch actions post nothing.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.flypowersmart.fragment.Personage_Glod;

public class GloryTouchListener implements View.OnTouchListener {
  final Personage_Glod personageGlod;

  public GloryTouchListener(Personage_Glod personageGlod) {
    this.personageGlod = personageGlod;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        EventBus.getDefault().post(ScrollEvent.of(personageGlod.getScrollView()));
        break;
    }
    // Returning false keeps the touch unconsumed, so the scroll view's own scrolling still runs.
    return false;
  }
}
