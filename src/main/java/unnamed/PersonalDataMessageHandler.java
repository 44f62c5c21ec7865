package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.PersonaldataActivity;

/**
 * Receives the result of a personal data update on the handler's thread and reacts by msg.what: 1
 * for an accepted update, 0 for a network failure and -1 for nothing changed; other codes are
 * ignored. An accepted update saves the sex preference, shows a toast, and shows a dialog chosen
 * by the reply in msg.obj.
 */
public class PersonalDataMessageHandler extends Handler {
    final PersonaldataActivity activity;

    public PersonalDataMessageHandler(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Only sex values 0 and 1 are written to preferences; any other value leaves the
                // stored preference unchanged.
                if (PersonaldataActivity.getSex(activity) == 0) {
                    PreferenceUtils.saveInt(activity,
                            "sex", 0);
                } else if (PersonaldataActivity.getSex(activity) == 1) {
                    PreferenceUtils.saveInt(activity,
                            "sex", 1);
                }
                Toast.makeText(activity,
                        ResourceUtils.getString(activity.getApplicationContext(),
                                R.string.person_modify_success), Toast.LENGTH_SHORT)
                        .show();

                // The loading view is hidden only when a popup window exists.
                if (PersonaldataActivity.getPopupWindow(activity) != null) {
                    PersonaldataActivity.getPopupWindow(activity).dismiss();
                    PersonaldataActivity.getLoadingView(activity).setVisibility(View.GONE);
                }

                // msg.obj must be non-null here. Its string form picks the dialog, e.g. "1" shows
                // the success title with the person_modify_judge text, and anything else shows the
                // error texts.
                PersonaldataActivity.setPendingName(activity, msg.obj.toString());
                if ("1".equals(PersonaldataActivity.getPendingName(activity))) {
                    PersonaldataActivity.showMessage(activity, activity.getResources()
                                    .getString(R.string.person_modify_success), activity
                                    .getResources().getString(R.string.person_modify_judge)
                    );
                } else {
                    PersonaldataActivity.showMessage(activity, activity.getResources()
                                    .getString(R.string.person_modify_error), activity
                                    .getResources().getString(R.string.person_modify_error_test)
                    );
                }

                // After every successful update the chosen hand is sent to the racket sensor,
                // whichever message was shown.
                activity.sendSportCommand(PersonaldataActivity.getHandedness(activity));

                break;

            // A network failure only shows a toast; the popup and the loading view stay as they
            // are.
            case 0:
                Toast.makeText(activity,
                        ResourceUtils.getString(activity.getApplicationContext(),
                                R.string.couldnot_connect_network),
                        Toast.LENGTH_SHORT).show();
                break;
            // -1 means nothing was changed, and only a toast is shown.
            case -1:
                Toast.makeText(activity,
                        ResourceUtils.getString(activity.getApplicationContext(),
                                R.string.not_modify), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }
}
