/*
 * Bottom dialog that shows a message with confirm and cancel choices, each calling back before
 * closing, plus a close button that only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

public class ConfirmDialog3 extends AlertDialog implements
	View.OnClickListener
{
    private TextView cancelView;
    private TextView confirmView;
    private Button closeButton;
    private TextView messageView;
    private String message;

    /**
     * This must be non-null if the confirm or cancel view can be tapped; the close button never
     * uses it.
     */
    private ConfirmCallback callback;

    public ConfirmDialog3(Context context, String message,
	    ConfirmCallback callback)
    {
	super(context, R.style.bottom_dialog);
	this.callback = callback;
	this.message = message;
    }

    @Override
    public void onClick(View v)
    {
	switch (v.getId()) {
	case R.id.button_confrim:
	    dismiss();
	    break;
	case R.id.confirm_view:
	    callback.onConfirm();
	    dismiss();
	    break;
	case R.id.cancel_view:
	    callback.onCancel();
	    dismiss();
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.unable_get_location);

	// Views exist only after setContentView, so they are looked up here, and the message passed to
	// the constructor is applied at this point.
	confirmView = (TextView) findViewById(R.id.confirm_view);
	cancelView = (TextView) findViewById(R.id.cancel_view);
	closeButton = (Button) findViewById(R.id.button_confrim);
	messageView = (TextView) findViewById(R.id.message_view);

	messageView.setText(message);

	confirmView.setOnClickListener(this);
	cancelView.setOnClickListener(this);
	closeButton.setOnClickListener(this);
    }
}
