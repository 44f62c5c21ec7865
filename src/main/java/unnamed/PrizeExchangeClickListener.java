/*
 * Handles a tap on the exchange button. It parses the balance and the prize price as integers,
 * then either shows a shortfall dialog or starts the exchange screen with the balance and the
 * prize's icon, name, price and ID.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.view.View;

import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

class PrizeExchangeClickListener implements View.OnClickListener {
   final PrizeAdapter adapter;
   private final int position;

   PrizeExchangeClickListener(PrizeAdapter adapter, int position) {
       this.adapter = adapter;
       this.position = position;
   }

   @Override
   public void onClick(View v) {
       // Both strings must hold plain integers; any other text makes parseInt throw
       // NumberFormatException.
       int userScore = Integer.parseInt(this.adapter.coins);
       int prizeScore = Integer.parseInt(this.adapter.prizes.get(this.position).Price);
       int remainingPoints = userScore - prizeScore;
       // Example: a balance of 100 and a price of 150 give -50, so the message reads the
       // missing-points prefix, then 50, then the suffix. A balance equal to the price gives 0 and
       // proceeds to the exchange.
       if (remainingPoints < 0) {
           String title = this.adapter.context.getResources().getString(R.string.not_enough_points);
           String message = String.valueOf(this.adapter.context.getResources().getString(R.string.points_missing_prefix)) + Math.abs(remainingPoints) + this.adapter.context.getResources().getString(R.string.sweat_points_suffix);
           new MessageDialog(this.adapter.context, title, message, new InsufficientPointsCallback(this)).show();
       } else {
           FirstExchangeActivity.start(this.adapter.context, this.adapter.coins, this.adapter.prizes.get(this.position).Icon, this.adapter.prizes.get(this.position).Name, this.adapter.prizes.get(this.position).Price, this.adapter.prizes.get(this.position).ID);
       }
   }
}
