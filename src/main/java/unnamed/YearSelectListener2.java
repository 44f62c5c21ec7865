package unnamed;

class YearSelectListener2 implements OnSelectListener {
	final RollSelectorDialog owner;

	YearSelectListener2(RollSelectorDialog rollSelectorDialog) {
		owner = rollSelectorDialog;
	}

	@Override
	public void onSelect(String text) {
		owner.year = text;
		// Only the current year limits the months, so the month list is rebuilt for it and when it
		// was cut short for the current year. Days are rebuilt for any year and reset to the first
		// entry.
		if (Integer.parseInt(owner.year) == owner.currentYear || owner.months.size() < 12) {
			owner.updateMonths();
			owner.monthPicker.setData(owner.months);
			owner.monthPicker.setSelected(0);
			owner.monthPicker.invalidate();
		}
		owner.updateDays();
		owner.dayPicker.setData(owner.days);
		owner.dayPicker.setSelected(0);
		owner.dayPicker.invalidate();
	}
}
