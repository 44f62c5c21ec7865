/*
 * Copies the value chosen in the single-value picker into RollSelectorDialog's value, which
 * confirm passes on in the height and weight modes.
 */
package unnamed;

class ValueSelectListener implements OnSelectListener {
	final RollSelectorDialog owner;

	ValueSelectListener(RollSelectorDialog selectorDialog) {
		owner = selectorDialog;
	}

	@Override
	public void onSelect(String text) {
		owner.value = text;
	}
}
