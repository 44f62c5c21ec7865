package unnamed;

import android.widget.TextView;

/** Builds a TipDialog: which characters of which text blink, how fast, and whether a tap ends it. */
public class TipDialogBuilder {

	TextView view;
	int start;
	int end;
	boolean cancelable;
	int duration = 1000;

	public TipDialogBuilder setHighlight(TextView view, int start, int end) {
		this.view = view;
		this.start = start;
		this.end = end;
		return this;
	}

	public TipDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public TipDialogBuilder setDuration(int duration) {
		this.duration = duration;
		return this;
	}

	/** The tip starts at once. */
	public TipDialog build() {
		TipDialog dialog = new TipDialog(this);
		dialog.show();
		return dialog;
	}
}
