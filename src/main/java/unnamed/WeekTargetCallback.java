/*
 * Loads the saved weekly training target into TrainSplanActivity. Either outcome first closes any
 * open loading popup. An error queues message 0 on the activity's handler after 3000 ms. On
 * success, an errDesc other than "[]" supplies the duration, week and creation date, which set the
 * target hours, saved year and week, and start date. The view is then refreshed and the seek bar
 * is set. The root layout is shown with a translucent dark background, and in some cases message 0
 * is queued after 5000 ms.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.zalriro.flypowersmart.activity.TrainSplanActivity;

import org.json.JSONException;
import org.json.JSONObject;

//网络连接回调
public class WeekTargetCallback extends ResultHandler {
	final TrainSplanActivity activity;

	public WeekTargetCallback(TrainSplanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError() {
		super.onError();
		if (TrainSplanActivity.getLoadingPopup(activity) != null) {
			TrainSplanActivity.getLoadingPopup(activity).dismiss();
			TrainSplanActivity.getLoadingView(activity).setVisibility(View.GONE);
			TrainSplanActivity.setLoadingPopup(activity,null);
		}
		activity.handler.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public void onSuccess(String result) {
		Log.e("TrainSplanActivity", "getWeekTarget----result=" + result);
		if (TrainSplanActivity.getLoadingPopup(activity) != null) {
			TrainSplanActivity.getLoadingPopup(activity).dismiss();
			TrainSplanActivity.getLoadingView(activity).setVisibility(View.GONE);
			TrainSplanActivity.setLoadingPopup(activity,null);
		}
		try {
			String errDesc = new JSONObject(result).getString("errDesc");
			// A literal "[]" skips parsing and leaves the earlier target values in place. Any
			// other value must be a JSON object string.
			if (!"[]".equals(errDesc)) {
				JSONObject target=new JSONObject(errDesc);
				// Duration and Week arrive as strings and are parsed to int. A non-numeric value
				// throws NumberFormatException, which the JSONException catch does not handle.
				TrainSplanActivity.setTargetTime(activity,Integer.parseInt(target.getString("Duration")));
				TrainSplanActivity.setSavedWeek(activity,Integer.parseInt(target.getString("Week")));
				String createTime=target.getString("CreateTime");
				// The date part is split on '-'. The first field becomes the saved year, and the
				// second and third go to the start month and start day setters.
				String[] date= createTime.split(" ");
				String[] dates=date[0].split("-");
				TrainSplanActivity.setSavedYear(activity,Integer.parseInt(dates[0]));
				TrainSplanActivity.setStartMonth(activity,dates[1]);
				TrainSplanActivity.setStartDay(activity,dates[2]);
				// This must run before start day is overwritten with its text form on the next
				// line, which also reads start day.
				TrainSplanActivity.setDisplayState(activity,DateUtils.computeFromDate(TrainSplanActivity.getSavedYear(activity), Integer.parseInt(TrainSplanActivity.getStartMonth(activity)), Integer.parseInt(TrainSplanActivity.getStartDay(activity))));
				TrainSplanActivity.setStartDay(activity,DateUtils.computeFromDateText(TrainSplanActivity.getSavedYear(activity), TrainSplanActivity.getStartMonth(activity),  TrainSplanActivity.getStartDay(activity)));
				// Selected hours are the target minus 2. For example, a target of 6 gives 4, which
				// later sets the seek bar to 4 * 60 = 240.
				TrainSplanActivity.setSelectedHours(activity,TrainSplanActivity.getTargetTime(activity)-2);
				// A zero target leaves the hours label and the "target_time" preference unchanged.
				if (TrainSplanActivity.getTargetTime(activity) != 0) {
					TrainSplanActivity.getHoursText(activity).setText(TrainSplanActivity.getTargetTime(activity) + "h");
					PreferenceUtils.putString(activity.getApplicationContext(), "target_time", "" + TrainSplanActivity.getTargetTime(activity));
				}
			}
			TrainSplanActivity.callRefreshView(activity);
			// If the saved year and week match the current ones, the seek bar shows the selected
			// hours in minutes. Otherwise it shows 120 when week status is below 6, and 0 from 6
			// up.
			if((TrainSplanActivity.getCurrentYear(activity)==TrainSplanActivity.getSavedYear(activity))&&(TrainSplanActivity.getCurrentWeek(activity)==TrainSplanActivity.getSavedWeek(activity))){
				TrainSplanActivity.getTimeSeekBar(activity).setProgress(TrainSplanActivity.getSelectedHours(activity) * 60);
				
			}else{
				if (TrainSplanActivity.getWeekStatus(activity) < 6) {
					TrainSplanActivity.getTimeSeekBar(activity).setProgress(120);
				} else {
					TrainSplanActivity.getTimeSeekBar(activity).setProgress(0);
				}
			}
			TrainSplanActivity.getRootLayout(activity).setVisibility(View.VISIBLE);
			// "#33000000" is black with alpha 0x33, about 20% opacity.
			TrainSplanActivity.getRootLayout(activity).setBackgroundColor(Color.parseColor("#33000000"));
			// Message 0 after 5000 ms is always queued for the current saved week. For any other
			// week, it is queued only when week status is above 3.
			if((TrainSplanActivity.getCurrentYear(activity)==TrainSplanActivity.getSavedYear(activity))&&(TrainSplanActivity.getCurrentWeek(activity)==TrainSplanActivity.getSavedWeek(activity))){
				activity.handler.sendEmptyMessageDelayed(0, 5000);
			}else{
				if(TrainSplanActivity.getWeekStatus(activity)>3){
					activity.handler.sendEmptyMessageDelayed(0, 5000);
				}
			}
		} catch (JSONException e) {
			// A JSON error is only printed. The popup is already closed, but the view is not
			// refreshed and no message 0 is queued.
			e.printStackTrace();
		}
	}
}
