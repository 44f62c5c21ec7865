/*
 * Collects a title and up to two button labels with DialogInterface listeners, then builds a
 * ThemedDialog from an inflated layout in create(). The setters return the builder for chaining
 * and must run before create(), which reads the labels once to set text and visibility. Button
 * clicks go through PositiveClickListener and NegativeClickListener, which read this builder's
 * listener fields at click time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

public class DialogBuilder {
    private Context context;
    private String title;
    private String positiveText;
    /**
     * Package-private so the click bridges can read it when a button is pressed; replacing it
     * later on the same builder changes what dialogs that were already created will call.
     */
    OnClickListener positiveListener;
    private String negativeText;
    OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public ThemedDialog create() {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ThemedDialog dialog = new ThemedDialog(context, R.style.ThemedDialogStyle);
        // Touching outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);

        View layout = inflater.inflate(R.layout.dialog_builder, null);
        dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);

        // A null label hides the button. A label with a null listener shows the button but
        // attaches no click handler, so tapping it does nothing here.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;

        return this;
    }

    public DialogBuilder setPositiveButton(String text, OnClickListener positiveListener) {
        this.positiveText = text;
        this.positiveListener = positiveListener;

        return this;
    }

    public DialogBuilder setNegativeButton(String text, OnClickListener negativeListener) {
        this.negativeText = text;
        this.negativeListener = negativeListener;

        return this;
    }

}
