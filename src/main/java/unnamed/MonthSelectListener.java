/*
 * When a month is picked in RollSelectorDialog, it stores that month, rebuilds the day list for
 * the chosen year and month, and moves the day picker back to its first entry.
 */
package unnamed;

class MonthSelectListener implements OnSelectListener {
	final RollSelectorDialog owner;

	MonthSelectListener(RollSelectorDialog rollSelectorDialog) {
		this.owner = rollSelectorDialog;
	}

	@Override
	public void onSelect(String text) {
		owner.month = text;
		owner.updateDays();
		owner.dayPicker.setData(owner.days);
		owner.dayPicker.setSelected(0);
		owner.dayPicker.invalidate();
	}
}
