/*
 * Labels the left axis of the attack–defence chart with rounded tick values, e.g. 12.6 as "13".
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 攻防图左轴的刻度：整数
 */
public class LeftAxisFormatter implements ValueFormatter {
	final ChangciNoteAdapter adapter;

	public LeftAxisFormatter(ChangciNoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String getFormattedValue(float value) {
		// Math.round gives labels like "3" instead of "3.0".
		return Integer.toString(Math.round(value));
	}
}
