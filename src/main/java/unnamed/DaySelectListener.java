/*
 * Copies the day chosen in RollSelectorDialog's day picker into its day field, which confirm later
 * passes to the callback.
 */
package unnamed;

class DaySelectListener implements OnSelectListener {
	final RollSelectorDialog owner;

	DaySelectListener(RollSelectorDialog rollSelectorDialog) {
		owner = rollSelectorDialog;
	}

	@Override
	public void onSelect(String text) {
		owner.day = text;
	}
}
