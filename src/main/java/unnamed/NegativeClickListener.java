/*
 * Turns a View click on the negative button into a call to the builder's DialogInterface listener
 * with the dialog and BUTTON_NEGATIVE; the listener is read at click time.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    private final ThemedDialog dialog;
    final DialogBuilder builder;

    NegativeClickListener(DialogBuilder builder, ThemedDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
