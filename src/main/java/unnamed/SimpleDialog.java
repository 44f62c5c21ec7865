/*
 * Shows the pk_waiting_dialog layout in a content-sized, centered dialog whose only control is a
 * close button that dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zalriro.flypowersmart.R;

public class SimpleDialog extends Dialog implements View.OnClickListener
{

    private Button closeButton;

    private Context context;

    /**
     * theme is passed through to Dialog, and the stored context is not read elsewhere in this
     * class.
     */
    public SimpleDialog(Context context, int theme)
    {
	super(context, theme);
	this.context = context;
    }

    private void bindViews()
    {
	closeButton = (Button) findViewById(R.id.close_button);

	closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
	switch (v.getId()) {
	case R.id.close_button:
	    dismiss();
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	// bindViews must run after setContentView, because close_button is looked up in that layout.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.pk_waiting_dialog);
	bindViews();
    }

    @Override
    public void show()
    {
	// Padding is cleared and size and gravity are set on the window before super.show(), so the
	// first display already uses them.
	Window wind = this.getWindow();
	wind.getDecorView().setPadding(0, 0, 0, 0);
	WindowManager.LayoutParams lp = wind.getAttributes();
	lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	wind.setAttributes(lp);
	wind.setWindowAnimations(R.style.BottomDialogStyle);
	wind.setGravity(Gravity.CENTER);
	super.show();
    }
}
