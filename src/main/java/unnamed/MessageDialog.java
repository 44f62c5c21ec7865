/*
 * Shows a title and a message with one confirm button, and tells the DialogCallback when it is
 * pressed. The values passed to the constructor are put into the views in onCreate.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

public class MessageDialog extends AlertDialog implements View.OnClickListener {
    private DialogCallback listener;
    private String title;
    private String message;

    public MessageDialog(Context context, String title, String message, DialogCallback listener) {
        super(context, R.style.CommonDialog);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs. The listener is cleared after its
        // first call, so repeated taps notify it only once; with a null listener the click just
        // closes the dialog.
        this.dismiss();
        if (listener != null) {
            listener.onConfirm();
            listener = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);

        TextView tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        TextView tvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        Button confirmButton = (Button) findViewById(R.id.tv_dialog_confirm);

        tvTitle.setText(this.title);
        tvMessage.setText(this.message);

        confirmButton.setOnClickListener(this);
    }
}
