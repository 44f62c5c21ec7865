/*
 * Opens a PrizeDialog for a tapped prize row, passing the adapter's context, the whole prize bean
 * and the row position so the dialog can pick the item.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.zalriro.flypowersmart.R;

class PrizeClickListener implements View.OnClickListener {

	final PrizesAdapter adapter;
	private final int position;

	PrizeClickListener(PrizesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		PrizeDialog dialog = new PrizeDialog(adapter.context,
				R.style.CusDialog, adapter.prizes, position);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
