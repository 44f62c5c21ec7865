/*
 * Handles messages for PersonageFragment. For what 1 it shows a dialog with no title that a tap
 * outside cannot dismiss, reloads the history, and marks the sign-in text and layout as selected.
 * Other what values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.PersonageFragment;

public class PersonageMessageHandler extends Handler {
  final PersonageFragment personageFragment;

  public PersonageMessageHandler(PersonageFragment personageFragment) {
    this.personageFragment = personageFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        SimpleDialog mRedPackage = new SimpleDialog(personageFragment.getActivity(),
                R.style.MyDialog);

        // requestWindowFeature has to come before show, because window features cannot be
        // requested once the content has been added.
        mRedPackage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRedPackage.setCanceledOnTouchOutside(false);
        mRedPackage.show();
        PersonageFragment.reloadHistory(personageFragment);

        PersonageFragment.getSignInText(personageFragment).setSelected(true);
        PersonageFragment.getSignInLayout(personageFragment).setSelected(true);
        break;
    }
  }
}
