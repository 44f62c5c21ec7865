/*
 * Handles the detail-data reply for one date on the motion check screen. The decoded body is
 * parsed with the activity's Gson. A non-empty errDesc list means data exists, and its first entry
 * becomes the detail data drawn in the bar chart. An empty list clears the earlier detail data's
 * points, redraws the chart and shows an error toast.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckMotionActivity;
import com.zalriro.flypowersmart.beans.GetDetailDataBean;

public class CheckMotionRequestCallback extends ResultHandler {
	final CheckMotionActivity activity;
	/**
	 * The date this request was made for; it goes into the date text only when data comes back.
	 */
	private final String date;

	public CheckMotionRequestCallback(CheckMotionActivity activity, String date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void onSuccess(String result) {
		GetDetailDataBean mDetailDataBean = CheckMotionActivity.getGson(activity).fromJson(ProtocolUtils.decode(result),
			GetDetailDataBean.class);
		if (mDetailDataBean.errDesc.size() > 0) {
		    // 有数据时。
		    CheckMotionActivity.getDateText(activity).setText(date);
		    // 最新数据
		    CheckMotionActivity.setDetailData(activity, mDetailDataBean.errDesc.get(0));
		    CheckMotionActivity.getBarChart(activity).setData(CheckMotionActivity.getDetailData(activity).Data);
		    activity.onResultCode(10);
		    // Scrolls to a thirtieth of the screen width, 36 pixels on a 1080-pixel-wide screen.
		    CheckMotionActivity.getScrollView(activity).smoothScrollTo(CheckMotionActivity.getScreenWidth(activity) / 30, 0);
		} else {
		    if (CheckMotionActivity.getDetailData(activity) != null) {
			CheckMotionActivity.getDetailData(activity).Data.clear();
			CheckMotionActivity.getBarChart(activity).setData(CheckMotionActivity.getDetailData(activity).Data);
		    }
		    Toast.makeText(activity, ResourceUtils.getString(activity.getApplicationContext(), R.string.error_time_not_exe),
			    Toast.LENGTH_SHORT).show();
		}
	}
}
