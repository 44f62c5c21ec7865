/*
 * Reacts to the result of an exchange submission. A value of -1 shows a network toast and 0 a
 * submit-failed toast. A value of 1 works out the points left and shows them in a message dialog.
 * Confirming that dialog closes the screen through ConfirmFinishCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.SecondExchangeActivity;

public class SecondExchangeConfirmHandler extends Handler {

    final SecondExchangeActivity activity;

    public SecondExchangeConfirmHandler(SecondExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case -1:
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.score_exchange_intNetAddressTip), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(this.activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.exchange_submit_failed),Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Score and cost are held as strings and parsed here. For example, score "500" and
                // cost "120" leave 380. A non-numeric value throws NumberFormatException.
                int leftScore = Integer.parseInt(SecondExchangeActivity.getScore(activity)) - Integer.parseInt(SecondExchangeActivity.getCost(activity));
                String title = activity.getResources().getString(R.string.score_result_dialog_title);
                StringBuilder text = new StringBuilder(String.valueOf(activity.getResources().getString(R.string.score_result_dialog_leftScoreTip)));
                // The body is the left-score tip, then the number, then the unit string, for
                // example tip + "380" + unit.
                MessageDialog dialog = new MessageDialog(activity, title, text.append(String.valueOf(leftScore)).append(activity.getResources().getString(R.string.score_unit)).toString(), new ConfirmFinishCallback(this));
                dialog.show();
                break;
            default:
                break;
        }
    }
}
