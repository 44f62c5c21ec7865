/*
 * Chart value formatter that truncates, rather than rounds, a float's decimal text.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.AthleticsShare;
import com.github.mikephil.charting.utils.ValueFormatter;

public class DecimalValueFormatter2 implements ValueFormatter {
	final AthleticsShare activity;
	
    public DecimalValueFormatter2(AthleticsShare activity) {
        this.activity = activity;
    }

    // Cuts the text after at most two digits following the decimal point.
    @Override
	public String getFormattedValue(float value) {
		String text = String.valueOf(value);
		// Example: 3.14159f gives the text 3.14159, cut to 3.14; 2.5f stays 2.5 because the text
		// length caps the end.
		int prefixLength = text.indexOf(".") + 3;
		if (text.length() < prefixLength) {
			prefixLength = text.length();
		}
		return text.substring(0, prefixLength);
	}

}
