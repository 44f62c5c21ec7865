/*
 * Dialog callback that closes MyVedioActivity whichever choice is made: both confirming and
 * cancelling call finish() on the held activity.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.MyVedioActivity;

public class FinishDialogListener implements DialogCallback2 {
  public FinishDialogListener(MyVedioActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    this.activity.finish();
  }

  @Override
  public void cancel() {
    this.activity.finish();
  }

  final MyVedioActivity activity;
}
