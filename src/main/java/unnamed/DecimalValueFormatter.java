/*
 * Formats chart values by cutting, not rounding, the float's text to at most two decimal places.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChartAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

public class DecimalValueFormatter implements ValueFormatter {
	final ChartAdapter adapter;

	public DecimalValueFormatter(final ChartAdapter chartAdapter) {
		adapter = chartAdapter;
	}

	@Override
	public String getFormattedValue(final float value) {
		// cut the text after at most two decimal places
		final String string = String.valueOf(value);
		// For example, "3.14159" becomes "3.14", while "2.5" is shorter than the cut point and
		// stays "2.5".
		return string.substring(0, (string.length() >= string.indexOf(".") + 3) ? string.indexOf(".") + 3 : string
				.length());
	}
}
