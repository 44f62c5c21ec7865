/*
 * Turns a list of per-day course history records into display text and chart input for one week.
 * Both bind methods build a seven-slot list, Monday first, in which each slot holds the
 * BattingTimes string of the first record whose SportDate falls on that weekday, or "0" if none
 * does; that list feeds a chart and a summed count. bindWeekCourse also fills duration, top speed,
 * calorie and percentage text from the same records, and bindWeekRound ends by showing the
 * Monday-to-Sunday range around the last record's date. Dates are read as yyyy-MM-dd text, and
 * numeric fields are parsed from strings.
 */
package unnamed;

import android.widget.TextView;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.views.BarchartWeekCourse;
import com.zalriro.flypowersmart.views.RoundBar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CourseStatsFormatter {

	
	/**
	 * Weekday labels with Monday at index 0 and Sunday at 6, the same order weekdayName returns;
	 * the bind methods match these by equals against weekdayName results, so the two tables must
	 * stay identical.
	 */
	static String[] weekdayNames = new String[]{"一", "二", "三", "四", "五", "六", "日"};

	/**
	 * Left-pads 0 through 9 with one zero, e.g. 7 gives "07"; negative values and values of 10 or
	 * more come back unchanged, e.g. 123 gives "123".
	 */
	public static String formatTwoDigits(int num) {
		if ((num >= 0) && num < 10) {
			return "0" + Integer.toString(num);
		} else {
			return num + "";
		}
	}
	
	/**
	 * Reparses a yyyy-MM-dd date and rebuilds it as MM-dd, e.g. month 3, day 9 gives "03-09". If
	 * parsing fails the exception is only printed and both parts stay null, so the result reads
	 * "null-null".
	 */
	public static String toMonthDay(String date) {
		String month = null, day = null;
		try {
			java.util.Date parsedDate0 = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date);
			SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
			SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
			month = monthFormat.format(parsedDate0);
			day = dayFormat.format(parsedDate0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return month + "-" + day;
	}
	
	/**
	 * Treats each record's DS as whole minutes, sums them and formats the total as HH:mm:ss.
	 * Because the seconds come from minutes times 60, the seconds field is 00 in the uncapped
	 * branches. Example: 45 minutes gives "00:45:00"; 135 minutes gives 2 hours, 15 minutes and
	 * 8100 - 7200 - 900 = 0 seconds, so "02:15:00".
	 */
	public static String totalDuration(List<CourseInfoBean.info.History> data) {
		int minuteSum = 0;
		for (int i = 0; i < data.size(); i++) {
			minuteSum += Integer.parseInt(data.get(i).DS);
		}
		int totalSeconds = minuteSum * 60;
		String totalTime = "";
		// An empty list or a zero or negative sum gives "00:00:00"; a non-numeric DS throws
		// NumberFormatException out of the loop above.
		if (minuteSum <= 0) {
			totalTime = "00:00:00";
		} else {
			int totalMinutes = totalSeconds / 60;
			if ((totalMinutes < 60)) {
				int remainSeconds = totalSeconds % 60;
				totalTime = "00" + ":" + formatTwoDigits(totalMinutes) + ":"
						+ formatTwoDigits(remainSeconds);
			} else {
				int totalHours = totalMinutes / 60;
				// 6000 minutes or more means at least 100 hours, which is capped at "99:59:59";
				// 5999 minutes still gives "99:59:00".
				if (totalHours > 99) {
					totalTime = "99:59:59";
				} else {
					totalMinutes = totalMinutes % 60;
					int remainSeconds = totalSeconds - totalHours * 3600
							- totalMinutes * 60;
					remainSeconds = remainSeconds >= 0 ? remainSeconds : 0;
					totalTime = formatTwoDigits(totalHours) + ":"
							+ formatTwoDigits(totalMinutes) + ":"
							+ formatTwoDigits(remainSeconds);
				}
			}
		}
		return totalTime;
	}
	
	/**
	 * Adds every string as an int. With isIntCount true the plain sum is returned; otherwise sums
	 * above 100000 are shown in whole thousands by integer division, e.g. 123456 becomes "123K",
	 * while exactly 100000 stays "100000". An empty list gives "0".
	 */
	private static String sumValues(List<String> iData, boolean isIntCount) {
		int sum = 0;
		for (int i = 0; i < iData.size(); i++) {
			sum += Integer.parseInt(iData.get(i));
		}
		String txt = "";
		if (isIntCount) {
			txt = String.valueOf(sum);
		} else {
			if (sum > 100000) {
				txt = sum / 1000 + "K";
			} else {
				txt = String.valueOf(sum);
			}
		}
		return txt;
	}	
	
	/**
	 * Shows the Monday-to-Sunday week that contains the given yyyy-MM-dd date, as two MM-dd values
	 * joined by a separator chosen by the application's isChinese flag.
	 */
	public static void showWeekRange(String date,TextView iTvWeekScope) {
		java.util.Date parsedDate = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			parsedDate = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parsedDate);
		// DAY_OF_WEEK numbers Sunday as 1 whatever the first day of the week is set to, so the
		// offset below would carry a Sunday forward to the next Monday. Stepping back to Saturday
		// first keeps it in the week that began on the previous Monday.
		if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK))
			calendar.add(Calendar.DATE, -1);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// MONDAY (2) minus the current weekday moves back to Monday, e.g. Wednesday (4) moves -2
		// days and Saturday (7) moves -5; the following add of 6 then lands on Sunday.
		calendar.add(Calendar.DATE,calendar.getFirstDayOfWeek() - dayOfWeek);
		String start = dateFormat.format(calendar.getTime());
		calendar.add(Calendar.DATE, 6);
		String end = dateFormat.format(calendar.getTime());

		if (MyApplication.getInstance().isChinese) {
			iTvWeekScope.setText(toMonthDay(start)+" 至 "+toMonthDay(end));
		} else {
			iTvWeekScope.setText(toMonthDay(start)+" to "+toMonthDay(end));
		}
	}

	/**
	 * Fills the week course panel. The switch handles only 1 to 7 records, and for any other size
	 * the count text and bar chart are left as they were. The fields after the switch are filled
	 * for every size, and maxSpeedText and percentText read the first record, so the list must be
	 * non-empty.
	 */
	public static void bindWeekCourse(
			final List<CourseInfoBean.info.History> iData,
			TextView iTvCountWeek, BarchartWeekCourse iBarWeekCourse,
			TextView iTvDurationWeek, TextView iTvMaxSpeedWeek, TextView iTvCaloriesWeek, TextView iTvExerciseFatWeek) {
		switch (iData.size()) {
		case 7:
			final List<String> dailyCounts7 = new ArrayList<String>();
			try {
				// Each pass fills slot i by testing records in list order. The first record whose
				// date falls on that weekday wins, later records on the same weekday are ignored,
				// and an unmatched day gets "0". Exactly one add per pass keeps add(i, ...)
				// appending.
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts7.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts7.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts7.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts7.add(i, iData.get(3).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts7.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts7.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(5).SportDate))) {
						dailyCounts7.add(i, iData.get(5).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(6).SportDate))) {
						dailyCounts7.add(i, iData.get(6).BattingTimes);
					} else {
						dailyCounts7.add(i, "0");
					}
				}
				// isIntCount false applies the thousands abbreviation, e.g. a weekly total of
				// 150000 shows "150K".
				iTvCountWeek.setText(sumValues(dailyCounts7, false));
				iBarWeekCourse.setProgress(dailyCounts7);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Same mapping, but only records 0 to 5 are tested, matching the list size; each smaller
		// case tests only as many records as it holds, so iData.get stays in range.
		case 6:
			final List<String> dailyCounts6 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts6.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts6.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts6.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts6.add(i, iData.get(3).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts6.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts6.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(5).SportDate))) {
						dailyCounts6.add(i, iData.get(5).BattingTimes);
					} else {
						dailyCounts6.add(i, "0");
					}
				}
				iTvCountWeek.setText(sumValues(dailyCounts6, false));
				iBarWeekCourse.setProgress(dailyCounts6);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			final List<String> dailyCounts5 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts5.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts5.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts5.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts5.add(i, iData.get(3).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts5.add(i, iData.get(4).BattingTimes);
					} else {
						dailyCounts5.add(i, "0");
					}
				}
				iTvCountWeek.setText(sumValues(dailyCounts5, false));
				iBarWeekCourse.setProgress(dailyCounts5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			final List<String> dailyCounts4 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts4.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts4.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts4.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts4.add(i, iData.get(3).BattingTimes);
					} else {
						dailyCounts4.add(i, "0");
					}
				}
				iTvCountWeek.setText(sumValues(dailyCounts4, false));
				iBarWeekCourse.setProgress(dailyCounts4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			final List<String> dailyCounts3 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts3.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts3.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts3.add(i, iData.get(2).BattingTimes);
					} else {
						dailyCounts3.add(i, "0");
					}
				}
				iTvCountWeek.setText(sumValues(dailyCounts3, false));
				iBarWeekCourse.setProgress(dailyCounts3);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 2:
			final List<String> dailyCounts2 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts2.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts2.add(i, iData.get(1).BattingTimes);
					} else {
						dailyCounts2.add(i, "0");
					}
				}
				iTvCountWeek.setText(sumValues(dailyCounts2, false));
				iBarWeekCourse.setProgress(dailyCounts2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// With one record only its weekday's slot gets a value and the other six are "0", e.g. a
		// Thursday record fills slot 3.
		case 1:
			final List<String> dailyCounts1 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts1.add(i, iData.get(0).BattingTimes);
					} else {
						dailyCounts1.add(i, "0");
					}
				}
				iTvCountWeek.setText(sumValues(dailyCounts1, false));
				iBarWeekCourse.setProgress(dailyCounts1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// These run outside any try, so an empty list or a non-numeric field throws to the caller
		// from here.
		iTvDurationWeek.setText(totalDuration(iData));
		iTvMaxSpeedWeek.setText(maxSpeedText(iData));
		iTvCaloriesWeek.setText(caloriesText(iData));
		iTvExerciseFatWeek.setText(percentText(iData));
	}

	/**
	 * Fills the week round panel. It builds the same Monday-first seven-slot list for 1 to 7
	 * records, but sums it as a plain integer and hands it to the RoundBar, then shows the week
	 * range of the last record's date.
	 */
	public static void bindWeekRound(
			final List<CourseInfoBean.info.History> iData, TextView iTvTimesWeek,
			RoundBar iroundBarWeek, TextView iTvSCopeWeek) {
		switch (iData.size()) {
		case 7:
			final List<String> dailyCounts7 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts7.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts7.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts7.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts7.add(i, iData.get(3).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts7.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts7.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(5).SportDate))) {
						dailyCounts7.add(i, iData.get(5).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(6).SportDate))) {
						dailyCounts7.add(i, iData.get(6).BattingTimes);
					} else {
						dailyCounts7.add(i, "0");
					}
				}
				// isIntCount true keeps the full figure, e.g. 150000 stays "150000".
				iTvTimesWeek.setText(sumValues(dailyCounts7, true));
				iroundBarWeek.setProgress(dailyCounts7);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:
			final List<String> dailyCounts6 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts6.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts6.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts6.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts6.add(i, iData.get(3).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts6.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts6.add(i, iData.get(4).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(5).SportDate))) {
						dailyCounts6.add(i, iData.get(5).BattingTimes);
					} else {
						dailyCounts6.add(i, "0");
					}
				}
				iTvTimesWeek.setText(sumValues(dailyCounts6, true));
				iroundBarWeek.setProgress(dailyCounts6);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			final List<String> dailyCounts5 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts5.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts5.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts5.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts5.add(i, iData.get(3).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(4).SportDate))) {
						dailyCounts5.add(i, iData.get(4).BattingTimes);
					} else {
						dailyCounts5.add(i, "0");
					}
				}
				iTvTimesWeek.setText(sumValues(dailyCounts5, true));
				iroundBarWeek.setProgress(dailyCounts5);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			final List<String> dailyCounts4 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts4.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts4.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts4.add(i, iData.get(2).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(3).SportDate))) {
						dailyCounts4.add(i, iData.get(3).BattingTimes);
					} else {
						dailyCounts4.add(i, "0");
					}
				}
				iTvTimesWeek.setText(sumValues(dailyCounts4, true));
				iroundBarWeek.setProgress(dailyCounts4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			final List<String> dailyCounts3 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts3.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts3.add(i, iData.get(1).BattingTimes);
					}
					else if (weekdayNames[i].equals(weekdayName(iData.get(2).SportDate))) {
						dailyCounts3.add(i, iData.get(2).BattingTimes);
					} else {
						dailyCounts3.add(i, "0");
					}
				}
				iTvTimesWeek.setText(sumValues(dailyCounts3, true));
				iroundBarWeek.setProgress(dailyCounts3);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 2:
			final List<String> dailyCounts2 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts2.add(i, iData.get(0).BattingTimes);
					} 
					else if (weekdayNames[i].equals(weekdayName(iData.get(1).SportDate))) {
						dailyCounts2.add(i, iData.get(1).BattingTimes);
					} else {
						dailyCounts2.add(i, "0");
					}
				}
				iTvTimesWeek.setText(sumValues(dailyCounts2, true));
				iroundBarWeek.setProgress(dailyCounts2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			final List<String> dailyCounts1 = new ArrayList<String>();
			try {
				for (int i = 0; i < 7; i++) {
					if (weekdayNames[i].equals(weekdayName(iData.get(0).SportDate))) {
						dailyCounts1.add(i, iData.get(0).BattingTimes);
					} else {
						dailyCounts1.add(i, "0");
					}
				}
				iTvTimesWeek.setText(sumValues(dailyCounts1, true));
				iroundBarWeek.setProgress(dailyCounts1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// Zero or more than seven records leave the count text and round bar unchanged, but the
		// week range below is still attempted.
		default:
			break;
		}
		// With zero records lastIndex is -1, so this method also needs a non-empty list.
		int lastIndex = iData.size() - 1;
		showWeekRange(iData.get(lastIndex).SportDate, iTvSCopeWeek);
	}	
	
	/**
	 * Maps a yyyy-MM-dd date to its label in the Monday-first table. A ParseException is passed up
	 * to the catch blocks of the bind methods.
	 */
	private static String weekdayName(String date) throws ParseException {
		String[] dayNames = new String[]{"一", "二", "三", "四", "五", "六", "日"};
		java.util.Date parsedDate = null;
		
			parsedDate = new java.text.SimpleDateFormat("yyyy-MM-dd")
					.parse(date);
		
		Calendar c = Calendar.getInstance();
		c.setTime(parsedDate);
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so Monday becomes 0, Saturday becomes
		// 5 and Sunday becomes -1.
		int dateIndex = c.get(Calendar.DAY_OF_WEEK) - 2;
		// Sunday is the last day of a week that starts on Monday
		if (dateIndex < 0) {
			dateIndex = 6;
		}
		return dayNames[dateIndex];
	}
	
	/**
	 * Uses only the first record's Percent. It reads the value as a fraction, multiplies it by 100
	 * and keeps one decimal, with the 0 in the pattern keeping a digit before the point. For
	 * example "0.256" gives "25.6%" and "0.004" gives "0.4%". The decimal separator follows the
	 * default locale.
	 */
	private static String percentText(List<CourseInfoBean.info.History> iData) {
		
		DecimalFormat decimalFormat = new DecimalFormat("#0.0");
		double firstPercent =  Double.parseDouble(iData.get(0).Percent);
		return decimalFormat.format(firstPercent*100) + "%";
		
	}
	
	/**
	 * Returns the highest MaxSpeed over all records as an integer plus a unit chosen by the
	 * isIndonesian flag, e.g. speeds 30, 42 and 38 give "42 km/h". The running maximum is seeded
	 * from the first record, which the loop compares again.
	 */
	private static String maxSpeedText(List<CourseInfoBean.info.History> iData) {
		int maxSpeed = Integer.parseInt(iData.get(0).MaxSpeed);
		for (int i = 0; i < iData.size(); i++) {
			int max = Integer.parseInt(iData.get(i).MaxSpeed);
			if (max > maxSpeed) {
				maxSpeed = max;
			}
		}
		
		String unit = "";
		if(MyApplication.getInstance().isIndonesian) {
			unit = " km/jam";
		} else {
			unit = " km/h";
		}
		
		return String.valueOf(maxSpeed) + unit;
	}
	
	/**
	 * Sums CarolineTotal over all records and appends a unit chosen by the isIndonesian flag, e.g.
	 * 120 and 95 give "215 Kcal"; an empty list gives "0" plus the unit.
	 */
	private static String caloriesText(List<CourseInfoBean.info.History> iData) {
		int totalCalories = 0;
		for (int i = 0; i < iData.size(); i++) {
			totalCalories += Integer.parseInt(iData.get(i).CarolineTotal);
		}
		
		String unit = "";
		if(MyApplication.getInstance().isIndonesian) {
			unit = " kali";
		} else {
			unit = " Kcal";
		}		
		
		return String.valueOf(totalCalories) + unit;
	}	
	
}
