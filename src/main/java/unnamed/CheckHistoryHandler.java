/*
 * Drives the history screen from messages posted to this Handler, choosing the action by msg.what.
 * Codes 0 and 1 slide the chart layout down, then back up, by its own height over 300 ms. Code 2
 * marks the activity ready, and code 3 ends the loading indicator and reveals the content view.
 * Code 5 switches the selected day or week: it clears the shared stats list, refills it from the
 * chosen bean and rebuilds the grid adapter over it. All activity state is read and written
 * through CheckHistoryActivityNew's static accessors.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.WeekDataBean;

/**
 * 历史记录页面的消息处理
 */
public class CheckHistoryHandler extends Handler {
	/**
	 * The activity whose views and fields every message reads and changes.
	 */
	final CheckHistoryActivityNew activity;

	public CheckHistoryHandler(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes not listed here, such as 4, match no case and do nothing.
		switch (msg.what) {
		case 0:
		    // translationYBy moves relative to the current offset, so a 0 followed by a 1 puts the
		    // chart back where it began, while two 0s in a row move it down twice its height.
		    CheckHistoryActivityNew.getChartLayout(activity).animate()
			    .translationYBy(CheckHistoryActivityNew.getChartLayout(activity).getHeight()).setDuration(300)
			    .start();
		    break;
		case 1:
		    CheckHistoryActivityNew.getChartLayout(activity).animate()
			    .translationYBy(-CheckHistoryActivityNew.getChartLayout(activity).getHeight()).setDuration(300)
			    .start();
		    break;
		case 2:
		    CheckHistoryActivityNew.setReady(activity, true);
		    break;
		case 3:
		    CheckHistoryActivityNew.getLoadingStateView(activity).stopLoading();
		    CheckHistoryActivityNew.getContentView(activity).setVisibility(View.VISIBLE);
		    break;
		case 5:
		    // 切换选中的日/周数据，与当前选中相同时不处理
		    ChartViewMode viewMode = (ChartViewMode) msg.obj;
		    // arg1 indexes the day list in DAY mode and the week list in WEEK mode; obj carries
		    // the mode.
		    final int newPosition = msg.arg1;
		    // Example: with index 2 and mode DAY stored, a message with arg1 2 and DAY is ignored,
		    // while arg1 3 or mode WEEK rebuilds the stats.
		    if ((CheckHistoryActivityNew.getWeekIndex(activity) != newPosition)
			    || !viewMode.equals(CheckHistoryActivityNew.getViewMode(activity))) {
		    // 更新详情数据
		    CheckHistoryActivityNew.getStatsValues(activity).clear();
		    switch (viewMode) {
		    case DAY:
			CheckHistoryActivityNew.setMatchByDate(activity, false);
			final SportMainBean mainBean = CheckHistoryActivityNew.getDayDataList(activity).get(
				newPosition);
			activity.totalTimes = mainBean.data.TotalTimes;
			// A zero count greys the toggle. HistoryDetailClickListener checks the same totalTimes
			// to skip opening the detail screen.
			if (NumberUtils.parseInt(activity.totalTimes) == 0) {
			    CheckHistoryActivityNew.getToggleButton(activity).setTextColor(
				    activity.getResources().getColor(R.color.text_gray));
			} else {
			    CheckHistoryActivityNew.getToggleButton(activity).setTextColor(Color.WHITE);
			}
			CheckHistoryActivityNew.setCurrentDate(activity, mainBean.date);
			// 更新下方Grid数据
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportTypeAmount.SmashTimes);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportTypeAmount.HighFarTimes);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportTypeAmount.DriveTimes);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportTypeAmount.ParryTimes);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportTypeAmount.PickTimes);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportTypeAmount.CutTimes);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.SportDuration);
			// formatAmount and getAmountLabelRes both read the same SportTypeAmount, so the value
			// and its label string stay paired.
			CheckHistoryActivityNew.getStatsValues(activity).add(SecondsFormatter.formatAmount(mainBean.data.SportTypeAmount));
			CheckHistoryActivityNew.getStatsValues(activity).add(
				activity.getResources().getString(
					SecondsFormatter.getAmountLabelRes(mainBean.data.SportTypeAmount)));
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.CarolineTotal);
			CheckHistoryActivityNew.getStatsValues(activity).add(mainBean.data.MaxSpeed);
			CheckHistoryActivityNew.getStatsGrid(activity).setNumColumns(4);
			// A new adapter is built over the refilled list and set on the grid each time, rather
			// than the old one being reused.
			CheckHistoryActivityNew.setStatsAdapter(activity, new StatsGridAdapter(CheckHistoryActivityNew.getApp(activity), CheckHistoryActivityNew.getStatsValues(activity), 1, 0));
			CheckHistoryActivityNew.getStatsGrid(activity).setAdapter(CheckHistoryActivityNew.getStatsAdapter(activity));
			CheckHistoryActivityNew.getDurationText(activity).setText(mainBean.date);
			break;
		    case WEEK:
			CheckHistoryActivityNew.setMatchByDate(activity, true);
			CheckHistoryActivityNew.setSelectedWeek(activity, newPosition);
			CheckHistoryActivityNew.getDurationText(activity).setText(
				CheckHistoryActivityNew.formatDateFor(activity,
					CheckHistoryActivityNew.getWeekDataList(activity).get(newPosition).duration));
			// 更新底部GridView
			final WeekDataBean mainBean2 = CheckHistoryActivityNew.getWeekDataList(activity).get(newPosition);
			// Seven week values, each made a String by joining it to "", fill a three-column grid
			// whose adapter gets 0 as its third argument.
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.avgSportTime);
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.avgNum);
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.avgCalorie);
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.weekSportTime);
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.totalNum);
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.totalCalorie);
			CheckHistoryActivityNew.getStatsValues(activity).add("" + mainBean2.weekMaxSpeed);
			CheckHistoryActivityNew.getStatsGrid(activity).setNumColumns(3);
			CheckHistoryActivityNew.setStatsAdapter(activity, new StatsGridAdapter(CheckHistoryActivityNew.getApp(activity), CheckHistoryActivityNew.getStatsValues(activity), 0, 0));
			CheckHistoryActivityNew.getStatsGrid(activity).setAdapter(CheckHistoryActivityNew.getStatsAdapter(activity));
			break;
		    }
		    // Mode and index are stored last, so a repeat of this same message is skipped by the
		    // check above.
		    CheckHistoryActivityNew.setViewMode(activity, viewMode);
		    CheckHistoryActivityNew.setWeekIndex(activity, msg.arg1);
		    }
		    break;
		}
	}
}
