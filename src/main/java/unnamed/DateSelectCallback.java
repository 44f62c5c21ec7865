/*
 * Callback for RollSelectorDialog's confirm: it gets year, month and day in date mode, or the
 * value with two empty strings otherwise.
 */
package unnamed;

public interface DateSelectCallback {

	void onDateSelected(String value, String unit, String m);
}
