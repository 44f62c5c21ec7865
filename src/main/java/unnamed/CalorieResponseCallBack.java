/*
 * Parses a JSON reply into a CalorieBean kept on the adapter, then shows its weekly and total
 * figures in the adapter's attack and defend count views. Gson, then the bean, then both counters
 * are set in that order, because each step reads what the step before stored.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.ChangciNoteAdapter;
import com.zalriro.flypowersmart.beans.CalorieBean;
import com.google.gson.Gson;

public class CalorieResponseCallBack extends ResultHandler {
	final ChangciNoteAdapter adapter;

	public CalorieResponseCallBack(final ChangciNoteAdapter changciNoteAdapter) {
		adapter = changciNoteAdapter;
	}

	@Override
	public void onSuccess(final String json) {
		ChangciNoteAdapter.setGson(adapter, new Gson());
		ChangciNoteAdapter.setCalorieBean(adapter,
				ChangciNoteAdapter.getGson(adapter).fromJson(json, CalorieBean.class));
		// Integer.parseInt throws NumberFormatException when a field is not a whole number, such
		// as "12.5" or null.
		ChangciNoteAdapter.getAttackCountView(adapter).setNumber(
				Integer.parseInt(ChangciNoteAdapter.getCalorieBean(adapter).errDesc.CarolineWeek));
		ChangciNoteAdapter.getDefendCountView(adapter).setNumber(
				Integer.parseInt(ChangciNoteAdapter.getCalorieBean(adapter).errDesc.CarolineTotal));
	}
}
