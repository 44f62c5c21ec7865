package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A waiting tip on a text ("Searching for the device..."): the characters from start to end (the
 * dots) appear one after another, a round per duration, until dismiss; a cancelable tip also ends
 * on a tap of the text.
 */
public class TipDialog implements Runnable {

	private final TextView view;
	private final CharSequence text;
	private final int start;
	private final int end;
	private final long step;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int shown;
	private boolean showing;

	TipDialog(TipDialogBuilder builder) {
		view = builder.view;
		text = view.getText();
		start = Math.max(0, Math.min(builder.start, text.length()));
		end = Math.max(start, Math.min(builder.end, text.length()));
		step = Math.max(50, builder.duration / Math.max(1, end - start + 1));
		if (builder.cancelable) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	void show() {
		showing = true;
		shown = 0;
		handler.post(this);
	}

	@Override
	public void run() {
		if (!showing) {
			return;
		}
		SpannableString s = new SpannableString(text);
		if (start + shown < end) {
			s.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), start + shown, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		view.setText(s);
		shown = shown >= end - start ? 0 : shown + 1;
		handler.postDelayed(this, step);
	}

	/** Stops the tip and shows the whole text again. */
	public void dismiss() {
		showing = false;
		handler.removeCallbacks(this);
		view.setText(text);
	}
}
