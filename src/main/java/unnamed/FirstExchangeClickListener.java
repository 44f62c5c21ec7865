/*
 * Click listener that calls FirstExchangeActivity.openExchangeRecord for its activity, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

  public class FirstExchangeClickListener implements View.OnClickListener {
      final FirstExchangeActivity activity;

      public FirstExchangeClickListener(FirstExchangeActivity activity) {
          this.activity =activity;
      }

      public void onClick(View view) {
          FirstExchangeActivity.openExchangeRecord(activity);
      }
  }
