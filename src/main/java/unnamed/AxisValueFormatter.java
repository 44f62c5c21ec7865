/*
 * Labels the axis ticks as whole numbers; Math.round rounds halves up, so a tick at 7.5 reads "8"
 * and one at -0.5 reads "0".
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * 周卡路里图左轴的刻度：整数
 */
public class AxisValueFormatter implements ValueFormatter {
	final ChangciNoteAdapter adapter;

	public AxisValueFormatter(ChangciNoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String getFormattedValue(float value) {
		return Integer.toString(Math.round(value));
	}
}
