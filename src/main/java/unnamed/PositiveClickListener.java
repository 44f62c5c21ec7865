/*
 * Turns a View click on the positive button into a call to the builder's DialogInterface listener
 * with the dialog and BUTTON_POSITIVE; the listener is read at click time.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    private final ThemedDialog dialog;
    final DialogBuilder builder;

    PositiveClickListener(DialogBuilder builder, ThemedDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
