package unnamed;

/**
 * PickerView listener: receives the text of the entry that ends in the middle after a scroll.
 */
public interface OnSelectListener {
	void onSelect(String text);
}
