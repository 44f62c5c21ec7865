/*
 * Formats chart values by truncating toward zero, so 12.9 shows "12" and -0.5 shows "0".
 */
package unnamed;

import com.github.mikephil.charting.utils.ValueFormatter;

class IntValueFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return "" + (int) value;
    }
}
