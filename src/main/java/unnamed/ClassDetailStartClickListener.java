/*
 * Starts the selected class. With no device connection it shows a toast and stops. Otherwise it
 * closes the detail screen, loads the class's detail row by train and class id, and opens the
 * real-time sport screen with that row's amount.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.ClassDetailActivity;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.ClassDetailTable;

/**
 * 开始课程按钮单击监听器
 *
 */
public class ClassDetailStartClickListener implements View.OnClickListener {
	
	final ClassDetailActivity activity;
	
	public ClassDetailStartClickListener(ClassDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (ProtocolUtils.getConnectState() == 0) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.toast_not_connect),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// finish only schedules the close, so the lookup and navigation below still run on this
		// activity.
		activity.finish();
		ClassDetailActivity.setDetailTable(activity,DataBaseUtils.selectOfDetailClass(ClassDetailTable.class,ClassDetailActivity.getTrainId(activity),ClassDetailActivity.getClassId(activity)));
		// getAmount must hold a decimal integer string, or Integer.parseInt throws
		// NumberFormatException; the type id fills three of the arguments.
		ActivityNavigator.startRealTimeSport(activity,
				"action",
				Integer.parseInt(ClassDetailActivity.getDetailTable(activity).getAmount()),
				0,
				ClassDetailActivity.getTypeId(activity),
				ClassDetailActivity.getTypeId(activity),
				ClassDetailActivity.getTypeId(activity),
				ClassDetailActivity.getDetailBean(activity).getErrDesc().getTitle(),
				"");
	}
}
