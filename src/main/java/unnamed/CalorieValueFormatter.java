/*
 * Shows each calorie point as whole-number text; Math.round takes the nearest integer with halves
 * going up, so 249.5 reads "250".
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 卡路里折线上的数值：整数
 */
public class CalorieValueFormatter implements ValueFormatter {
	final ChangciNoteAdapter adapter;

	public CalorieValueFormatter(ChangciNoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String getFormattedValue(float value) {
		return Integer.toString(Math.round(value));
	}
}
