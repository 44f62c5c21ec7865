/*
 * Click listener with the same body as FirstExchangeClickListener: any click calls
 * FirstExchangeActivity.openExchangeRecord for its activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

  public class FirstExchangeSubmitListener implements View.OnClickListener {
      final FirstExchangeActivity activity;

      public FirstExchangeSubmitListener(FirstExchangeActivity activity) {
          this.activity = activity;
      }

      public void onClick(View view) {
          FirstExchangeActivity.openExchangeRecord(activity);
      }
  }
