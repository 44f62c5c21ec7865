/*
 * Confirm-or-cancel dialog that shows a title and message in the dialog_unbind layout and reports
 * the button pressed to a DfuActionListener. The constructor stores the texts and listener,
 * onCreate binds the views and applies them, and onClick notifies the listener before dismissing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

public class ConfirmDialog2 extends AlertDialog implements
		android.view.View.OnClickListener {

	private String message;
	private String title;
	private String confirmText;
	private String cancelText;
	private DfuActionListener listener;

	private TextView titleText;
	private TextView messageText;
	private Button confirmButton;
	private Button cancelButton;

	public ConfirmDialog2(Context context, String title, String message,
			DfuActionListener listener) {
		super(context, R.style.DialogTransparentStyle);
		this.listener = listener;
		this.title = title;
		this.message = message;
		this.listener = listener;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_confirm:
			// The listener is called before dismiss, so it runs while the dialog is still showing;
			// with no listener the press only dismisses.
			if (listener != null)
				listener.onConfirm();
			dismiss();
			break;
		case R.id.btn_cancel:
			if (listener != null)
				listener.onCancel();
			dismiss();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_unbind);

		titleText = (TextView) findViewById(R.id.tv_title);
		messageText = (TextView) findViewById(R.id.tv_message);

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);

		if (confirmText != null)
			confirmButton.setText(confirmText);
		if (cancelText != null)
			cancelButton.setText(cancelText);

		titleText.setText(title);
		messageText.setText(message);

		// Without a listener, confirm would have nothing to report, so only cancel is offered and
		// it just dismisses.
		if (listener == null) {
			confirmButton.setVisibility(View.GONE);
		}

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
}
