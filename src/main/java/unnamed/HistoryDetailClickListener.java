package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;
import com.zalriro.flypowersmart.activity.DetialActivity;

public class HistoryDetailClickListener implements View.OnClickListener {
	final CheckHistoryActivityNew activity;

	public HistoryDetailClickListener(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Opens the detail screen only when totalTimes parses to a nonzero count. The current date
		// goes in the "date" extra.
		if (NumberUtils.parseInt(activity.totalTimes) != 0) {
			Intent intent = new Intent(CheckHistoryActivityNew.getApp(activity), DetialActivity.class);
			intent.putExtra("date", CheckHistoryActivityNew.getCurrentDate(activity));
			activity.startActivity(intent);
		}
	}
}
