/*
 * Turns each plotted value into whole-number text by rounding halves up, so 12.5 shows as "13" and
 * 12.4 as "12".
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 进攻属性折线上的数值：整数
 */
public class AttackValueFormatter implements ValueFormatter {
	final ChangciNoteAdapter adapter;

	public AttackValueFormatter(ChangciNoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String getFormattedValue(float value) {
		return Integer.toString(Math.round(value));
	}
}
