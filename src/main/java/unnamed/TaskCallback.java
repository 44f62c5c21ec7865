/*
 * Handles the daily task response for PkRankDialog: it parses the response with the dialog's Gson
 * into task, then fills the level title with the user's name, the remaining smash count and the
 * score.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.KillPkEveryDayTaskBean;

class TaskCallback extends ResultHandler{
	final PkRankDialog owner;

	TaskCallback(PkRankDialog pkRankDialog) {
		owner = pkRankDialog;
	}

	@Override
	public void onSuccess(String result) {
		owner.task = owner.gson.fromJson(result, KillPkEveryDayTaskBean.class);

		owner.titleText.setText("Lv " + owner.task.getErrDesc().getLevel() + " "
				+ owner.userInfo.errDesc.UserName);
		
		Logger.log("PK扣杀","addSpeedBean.getErrDesc().getDateSmashTimes()result="+owner.task.getErrDesc().getDateSmashTimes());
		// A count that parses below 1 disables smash; for example, "0" disables it and shows the
		// today_is_left text, then 0, then the count suffix. A non-numeric count throws before the
		// count and score are set.
		if (Integer.parseInt(owner.task.getErrDesc().getDateSmashTimes())<1) {
		owner.smashButton.setEnabled(false);
		}
		String mCounts = owner.context
						.getString(R.string.today_is_left);
				String mCount = owner.task.getErrDesc().getDateSmashTimes()
						+ owner.context.getString(R.string.count);
				mCounts = mCounts + mCount;

				owner.smashTimesText.setText(mCounts);
		
		
		owner.scoreText
				.setText(owner.task.getErrDesc().getScore());
	}
};
