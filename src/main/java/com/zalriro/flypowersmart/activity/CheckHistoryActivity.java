/*
 * Shows a training history screen, one week per bar. When the screen is created, sport record
 * files under the data folder are sorted into per-week folders, and stale ones are deleted. Each
 * week folder is then read into a WeekDataBean, with per-day shot counts, calories, speed and
 * time. The weeks are sorted, and empty placeholder weeks fill any gaps. The scroll view reports
 * its offset to onResultCode, which snaps to the nearest bar and shows that week's totals.
 * weekList and currentIndex are shared by showWeek, openReport and the scroll callbacks;
 * currentIndex picks which week the report button sends.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.DayData;
import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.beans.WeekDataBean;
import com.zalriro.flypowersmart.views.CheckBarView;
import com.zalriro.flypowersmart.views.CountView;
import com.zalriro.flypowersmart.views.MyHorizentalScrollView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.FileUtils;
import unnamed.ProtocolUtils;
import unnamed.ResultCodeListener;
import unnamed.ToastUtils;

/**
 * Acts as both the click handler for the buttons and the result-code listener for the horizontal
 * scroll view.
 */
public class CheckHistoryActivity extends Activity implements View.OnClickListener,
		ResultCodeListener {

	private Context context;
	private CheckBarView checkBarView;

	private CountView avgCalorieView;
	private CountView avgNumView;
	private CountView sportTimeView;

	private CountView totalCalorieView;
	private CountView totalNumView;
	private CountView maxSpeedView;

	private TextView dateText;

	// 获取一个Gson对象
	private Gson gson;

	/**
	 * Stays null when the week folder root does not exist, so each method that reads it checks for
	 * null first.
	 */
	private List<WeekDataBean> weekList;
	private MyHorizentalScrollView scrollView;
	private int currentIndex;// 当前显示的 周数据。指的是周列表的第几条，不是周的序号
	/**
	 * The scroll math treats a fifth of this width as one week's bar slot.
	 */
	private int screenWidth;// 屏幕分辨率宽度
	/**
	 * Cleared after the first focus-triggered scroll, so the jump to the newest week happens only
	 * once.
	 */
	private boolean needScroll = true;// 刚进来，是否需要滚动到最后

	private TextView reportButton;
	private ImageButton backButton;

	/**
	 * 根据攻防判断训练类型 type=-1 攻守都为0
	 * 
	 * type=0 表示攻>守，或守为0
	 * 
	 * type=1 攻为0，或攻<0.5守
	 * 
	 * type=2 0.5守<=攻<=守
	 */
	private int sportType(int attackNum, int defendNum) {
		// Every branch below overwrites this initial value. Example: attack 3, defend 5 gives 3 >
		// 5 false and 3 < 2.5 false, so type 2; attack 2, defend 5 gives 2 < 2.5, so type 1.
		int result = 1;
		if (attackNum + defendNum == 0) {
			result = -1;
		} else {
			if (attackNum == 0) {
				result = 1;
			} else if (defendNum == 0) {
				result = 0;
			} else {
				if (attackNum > defendNum) {
					result = 0;
				} else if (!(attackNum < 0.5 * defendNum)) {
					result = 2;
				} else {
					result = 1;
				}
			}
		}
		return result;
	}

	/**
	 * Lets Integer.parseInt accept absent JSON fields as 0. A non-numeric string would still
	 * throw.
	 */
	private String nullToZero(String value) {
		if (value == null) {
			value = "0";
		}
		return value;
	}

	/**
	 * 主方法
	 */
	private void loadData() {
		File file = new File(AppConstants.dataPath);
		// Runs before the cleanup pass, so qualifying files under dataPath are copied into week
		// folders before anything there is deleted.
		moveValidFiles();
		if (file.exists()) {
			deleteInvalidFiles(file);
		}
		loadWeeks();
		if (weekList != null) {
			// Sorting also inserts placeholder weeks, so the bar view gets a gap-free,
			// oldest-first list.
			sortByDuration(weekList);
			checkBarView.setData(weekList);
			// Highlights the last, newest week as the starting bar.
			checkBarView.setMiddleBar(weekList.size() - 1);
		}
		MobclickAgent.onEvent(context, "HistoryRecord");
	}

	/**
	 * 删除日期不合法的文件
	 */
	private void deleteInvalidFiles(File file) {
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				File[] childfiles = files[i].listFiles();
				for (int j = 0; j < childfiles.length; j++) {
					SportMainBean calendar = new SportMainBean();
					gson = new Gson();
					String string = ProtocolUtils.readFile(childfiles[j]
							.getAbsolutePath());
					calendar = gson.fromJson(string, SportMainBean.class);
					if (calendar != null) {
						// Appends the marker so the name-based date check in isValidDate can be
						// reused on a date read from inside the JSON.
						boolean isvalid = isValidDate(calendar.date
								+ "main.zalriro");
						if (!isvalid) {
							childfiles[j].delete();
						}
					}
				}
				files[i].delete();
			}
		}
		file.delete();
	}

	/**
	 * 按日期排序
	 */
	private void sortByDuration(List<WeekDataBean> weekList) {
		Object[] myarray = weekList.toArray();
		// Exchange sort on an array copy: a pair is swapped whenever the earlier slot holds the
		// later week, which leaves the list in ascending date order.
		for (int i = 0; i < myarray.length - 1; i++) {
			for (int j = i + 1; j < myarray.length; j++) {
				WeekDataBean one = (WeekDataBean) myarray[i];
				WeekDataBean two = (WeekDataBean) myarray[j];
				if (DateUtils.isWeekAfter(one.duration, two.duration)) {
					myarray[j] = one;
					myarray[i] = two;
				}
			}
		}
		// Refills the same list object so the caller's reference, the weekList field, sees the new
		// order.
		weekList.clear();
		for (int i = 0; i < myarray.length; i++) {
			weekList.add((WeekDataBean) myarray[i]);
		}
		// 填补没有记录的时间段
		fillMissingWeeks(weekList);
	}

	/**
	 * 载入周数据
	 */
	private void loadWeeks() {
		File file = new File(AppConstants.weekDatasListPath);
		if (file.exists()) {
			File[] files = file.listFiles();
			// Created only when the folder exists, which is what separates null (no storage) from
			// an empty list (no weeks).
			weekList = new ArrayList<WeekDataBean>();
			WeekDataBean week = null;
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					week = new WeekDataBean();
					// The folder name becomes the week label that showWeek parses and that sorting
					// and gap filling compare.
					week.duration = files[i].getName();
					week.dayData = new ArrayList<DayData>();
					File[] childfiles = files[i].listFiles();
					for (int j = 0; j < childfiles.length; j++) {
						gson = new Gson();
						String string = ProtocolUtils.readFile(childfiles[j]
								.getAbsolutePath());
						SportMainBean calendar = new SportMainBean();
						calendar = gson.fromJson(string, SportMainBean.class);
						if (calendar != null) {
							DayData dayData = new DayData();
							dayData.date = calendar.date;
							try {
								dayData.dayInWeek = DateUtils.getDayOfWeek(
										dayData.date, "yyyy-MM-dd");
							} catch (ParseException e) {
								e.printStackTrace();
							}
							// 数据存至DayData
							dayData.shaQiuNum = Integer.parseInt(this
									.nullToZero(calendar.data.SportTypeAmount.SmashTimes));
							dayData.gaoQiuNum = Integer.parseInt(this
									.nullToZero(calendar.data.SportTypeAmount.HighFarTimes));
							dayData.cuoiuNum = Integer.parseInt(this
									.nullToZero(calendar.data.SportTypeAmount.CutTimes));
							dayData.tiaoQiuNum = Integer.parseInt(this
									.nullToZero(calendar.data.SportTypeAmount.PickTimes));
							dayData.pingChouNum = Integer.parseInt(this
									.nullToZero(calendar.data.SportTypeAmount.DriveTimes));
							dayData.pingDangNum = Integer.parseInt(this
									.nullToZero(calendar.data.SportTypeAmount.ParryTimes));
							// Attack is smash plus high-far, and defence is parry, drive, pick and
							// cut. Example: 4 + 2 = 6 attack against 2 + 3 + 0 + 1 = 6 defence
							// gives sportType 2.
							dayData.attackNum = dayData.shaQiuNum
									+ dayData.gaoQiuNum;
							dayData.defendNum = dayData.pingDangNum
									+ dayData.pingChouNum + dayData.tiaoQiuNum
									+ dayData.cuoiuNum;
							dayData.sportType = this.sportType(
									dayData.attackNum, dayData.defendNum);
							dayData.calorieNum = Integer
									.parseInt(this.nullToZero(calendar.data.CarolineTotal));
							dayData.maxSpeed = Integer
									.parseInt(this.nullToZero(calendar.data.MaxSpeed));
							dayData.sportTime = Integer
									.parseInt(this.nullToZero(calendar.data.SportDuration));
							week.dayData.add(dayData);
						}
					}
					// Totals are summed over the readable days only. A week whose files all failed
					// to parse is still added, with an empty day list.
					if (week.dayData.size() != 0) {
						week.weekMaxSpeed = 0;
						for (int k = 0; k < week.dayData.size(); k++) {
							week.totalCalorie = week.totalCalorie
									+ week.dayData.get(k).calorieNum;
							week.totalNum = week.totalNum
									+ week.dayData.get(k).attackNum
									+ week.dayData.get(k).defendNum;

							if (week.dayData.get(k).maxSpeed >= week.weekMaxSpeed) {
								week.weekMaxSpeed = week.dayData.get(k).maxSpeed;
							}
							week.weekSportTime = week.weekSportTime
									+ week.dayData.get(k).sportTime;
						}
					}
					weekList.add(week);
				}
			}
		} else {
			ToastUtils.show(this.getApplicationContext(),
					R.string.permission_sdcard_write, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 显示周位置
	 * 
	 * @param position
	 */
	private void showWeek(int position) {
		// Builds the header by turning 月 into a slash, then taking the text after the last 年 and
		// the text between the first 年 and the first dash, dash included.
		String date = weekList.get(position).duration.replace("月", "/");
		String year = date.substring(date.lastIndexOf("年") + 1, date.length());
		String month = date.substring(date.indexOf("年") + 1,
				date.indexOf("-") + 1);
		dateText.setText(month + year);
		// Dividing by at least 1 keeps an empty week from dividing by zero. Integer division
		// truncates, for example 1000 calories over 3 days shows 333.
		avgCalorieView.setNumber((weekList.get(position).totalCalorie
				/ Math.max(1, weekList.get(position).dayData.size())));
		avgNumView.setNumber((int) Math.floor(weekList.get(position).totalNum
				/ Math.max(1, weekList.get(position).dayData.size())));
		// Example: 210 summed sport time shows 0.5.
		sportTimeView.setDecimal((float) weekList.get(position).weekSportTime / 420.0f);
		totalCalorieView.setNumber(weekList.get(position).totalCalorie);
		totalNumView.setNumber(weekList.get(position).totalNum);
		maxSpeedView.setNumber(weekList.get(position).weekMaxSpeed);
		// Recorded last, so openReport sends exactly the week now on screen.
		currentIndex = position;
	}

	/**
	 * 转移到周文件夹中
	 * 
	 * @param file
	 */
	private void moveToWeekDir(File file) {
		// The week folder name is derived from the file's own name, so all days of one week land
		// in the same folder.
		String dirWeek = AppConstants.weekDatasListPath
				+ DateUtils.getWeekName(file.getName());
		File dir = new File(dirWeek);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Copies rather than moves; the source is left in dataPath for the later cleanup.
		FileUtils.copyFile(file, dir);
	}

	/**
	 * 填充没有的周数据
	 * 
	 * @param weeks
	 *            已排序的
	 */
	private void fillMissingWeeks(List<WeekDataBean> weeks) {
		// 没有周数据时无需填充
		if (weeks.isEmpty()) {
			return;
		}
		List<WeekDataBean> fillWeeks = new ArrayList<WeekDataBean>();
		// Stops one short of the end because each step looks at the pair i and i + 1; the last
		// week is appended after the loop.
		for (int i = 0; i < weeks.size() - 1; i++) {
			fillWeeks.add(weeks.get(i));
			List<String> date = DateUtils.getMissingWeeks(weeks.get(i),
					weeks.get(i + 1));
			if (date.size() != 0) {
				for (int j = 0; j < date.size(); j++) {
					WeekDataBean week = new WeekDataBean();
					week.totalCalorie = 0;
					week.totalNum = 0;
					week.weekMaxSpeed = 0;
					week.weekSportTime = 0;
					week.duration = date.get(j);
					List<DayData> dayData = new ArrayList<DayData>();
					// Each placeholder gets three zeroed days, with dayInWeek 2, 3 and 4 and
					// sportType -1, the same code sportType uses when both counts are zero.
					for (int k = 0; k < 3; k++) {
						DayData data = new DayData();
						data.dayInWeek = k + 2;
						data.shaQiuNum = 0;
						data.gaoQiuNum = 0;
						data.cuoiuNum = 0;
						data.tiaoQiuNum = 0;
						data.pingDangNum = 0;
						data.attackNum = 0;
						data.defendNum = 0;
						data.sportType = -1;
						data.calorieNum = 0;
						data.maxSpeed = 0;
						data.sportTime = 0;
						dayData.add(data);
					}
					week.dayData = dayData;
					fillWeeks.add(week);
				}
			}
		}
		// Example: weeks A and C with one missing week between them become A, placeholder, C.
		fillWeeks.add(weeks.get(weeks.size() - 1));
		weeks.clear();
		weeks.addAll(fillWeeks);
	}

	private boolean isValidDate(String date) {
		// The name must contain "main.zalriro"; the part before it is read as yyyy-MM-dd and
		// checked against 2014-09-15.
		int end = date.indexOf("main.zalriro");
		// Names without the marker are rejected before any date parsing.
		if (end < 0) {
			return false;
		}
		String data = date.substring(0, end);
		return DateUtils
				.isDateAfter(data, "2014-09-15", "yyyy-MM-dd");
	}

	/**
	 * 移动合法的文件
	 */
	private void moveValidFiles() {
		File file = new File(AppConstants.dataPath);
		if (file.exists()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Files whose date passes are copied into week folders. Marker files with an older
				// date are deleted, and files without the marker are left alone.
				if (isValidDate(files[i].getName())) {
					moveToWeekDir(files[i]);
				} else if (files[i].getName().contains("main.zalriro")) {
					files[i].delete();
				}
			}
		} else {
			ToastUtils.show(this.getApplicationContext(),
					R.string.permission_sdcard_write, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 实例化View
	 */
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		reportButton = (TextView) findViewById(R.id.reprotButton);
		dateText = (TextView) findViewById(R.id.current_show_time);

		checkBarView = (CheckBarView) findViewById(R.id.checkbarview);

		avgCalorieView = (CountView) findViewById(R.id.priceDigtgalPrcie);
		avgNumView = (CountView) findViewById(R.id.countDigtgalPrcie);
		sportTimeView = (CountView) findViewById(R.id.pastTimeDigtgalPrcie);
		totalCalorieView = (CountView) findViewById(R.id.allpraise);
		totalNumView = (CountView) findViewById(R.id.allcollect);
		maxSpeedView = (CountView) findViewById(R.id.alldownload);
		scrollView = (MyHorizentalScrollView) findViewById(R.id.scrollview);
		scrollView.setOnScrollListener(this);
		// 设置监听
		backButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
	}

	/**
	 * 打开训练报告
	 */
	private void openReport() {
		// Null means no storage folder and empty means no weeks; both show the same no-data toast.
		if (weekList == null) {
			ToastUtils.show(this.getApplicationContext(),
					R.string.nosportdata_report, Toast.LENGTH_SHORT);
			return;
		} else {
			if (weekList.size() == 0) {
				ToastUtils.show(this.getApplicationContext(),
						R.string.nosportdata_report, Toast.LENGTH_SHORT);
				return;
			}
		}
		Intent intent = new Intent(this.getApplicationContext(),
				TrainningReportActivity.class);
		Bundle bundle = new Bundle();
		WeekDataBean currentWeek = weekList.get(currentIndex);
		bundle.putSerializable("currentWeek", currentWeek);
		// The first week has no predecessor, so no datachange extra is sent for it.
		if (currentIndex - 1 >= 0) {
			ArrayList<Integer> data = new ArrayList<Integer>();
			WeekDataBean lastWeek = weekList.get(currentIndex - 1);
			// Each delta is current minus previous, for example 300 against 240 sport time gives
			// 60. The order is time, count, calories, max speed.
			data.add(currentWeek.weekSportTime - lastWeek.weekSportTime);// 时间
			data.add(currentWeek.totalNum - lastWeek.totalNum);// 次数
			data.add(currentWeek.totalCalorie - lastWeek.totalCalorie);// 消耗卡路里
			data.add(currentWeek.weekMaxSpeed - lastWeek.weekMaxSpeed);// 最大速度
			intent.putIntegerArrayListExtra("datachange", data);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onResultCode(int resultcode) {
		if (weekList != null) {
			// Maps the scroll offset to a bar index. Example with width 1080 and offset 500: 490 *
			// 5 / 1080 = 2.
			int position = (resultcode - 10) * 5 / screenWidth;
			// Distance from the offset to bar position's resting offset, position * w / 5 + w /
			// 10. In the example, 648 - 108 - 500 = 40, so the view scrolls 40 further. The next
			// callback at 540 yields 0 and shows week 2.
			int needMoveToCenter = (position + 1) * screenWidth / 5
					- screenWidth / 10 - resultcode;
			// Offsets past the last bar snap to the resting offset of index size - 1.
			if (position > weekList.size() - 1) {
				scrollView.smoothScrollTo(
						weekList.size() * screenWidth / 5 - screenWidth / 10, 0);
				currentIndex = weekList.size() - 1;
				return;
			}
			// A nonzero distance triggers another scroll, and that scroll calls back here again.
			// Only an exact hit updates the bar and the figures.
			if (needMoveToCenter != 0) {
				scrollView.smoothScrollBy(needMoveToCenter, 0);
			} else {
				// Highlights the bar, fills the figures, then tells the scroll view the snap is
				// done.
				checkBarView.setMiddleBar(position);
				showWeek(position);
				scrollView.finishScroll();
			}
		} else {
			ToastUtils.show(this.getApplicationContext(),
					R.string.permission_sdcard_write, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reprotButton:
			openReport();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainning_check);
		this.context = CheckHistoryActivity.this;
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		// Views must be bound before loadData, which hands the weeks to checkBarView.
		initViews();
		loadData();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (scrollView != null) {
			if (needScroll) {
				if (weekList != null) {
					// Scrolls well past the end so the view rests at its far right, the newest
					// week, and makes that week current for the report button.
					scrollView.smoothScrollTo(weekList.size() * screenWidth, 0);
					currentIndex = weekList.size() - 1;
					needScroll = false;
				}
			}
		}
	}
}
