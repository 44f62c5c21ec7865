/*
 * Shows one training program's detail screen: a header with level, description, completion percent
 * and counters, a horizontal strip of intro videos, a list of the program's classes, and a start
 * button whose label and action depend on the plan state. On every resume, loadPlanState either
 * fills the screen from the local database (when ProtocolUtils reports state 0) or requests the
 * detail through ZalriroApi. The JSON reply comes back as an EventBus ListItem with flags 45,
 * which is parsed into detailBeans and bound. Download progress and completion arrive as ListItem
 * events with flags 46. The useNetworkData flag records which source filled the screen, so clicks
 * read classes and state from the matching source, and the downloading flag blocks back, list,
 * video and start actions while a download runs.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ClassesListData;
import com.zalriro.flypowersmart.beans.TraingDetailBeans;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.TrainDetailVedio;
import com.zalriro.flypowersmart.model.TrainingDetailTable;
import com.zalriro.flypowersmart.model.TrainingTable;
import com.zalriro.flypowersmart.views.TransProgress;
import com.zalriro.flypowersmart.views.TransprogressDetail;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.TraningDetailProgressHandler;
import unnamed.TraningDetailListener;
import unnamed.BackOrFinishClickListener;
import unnamed.PlanSetClickListener;
import unnamed.ItemClickListener2;
import unnamed.TraningItemClickListener;
import unnamed.PrepareDataTask;
import unnamed.VideoDownloadTask;
import unnamed.ClassesListAdapter;
import unnamed.TrainDetailVideoAdapter;
import unnamed.ActivityNavigator;
import unnamed.ErrorMessageHelper;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.NumberUtils;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import de.greenrobot.event.EventBus;
import unnamed.ZalriroApi;

/**
 * Serves as the click listener for the start button and the item listener for the class list;
 * initViews registers both.
 */
public class TraningDetailActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public static String TAG = TraningDetailActivity.class.getSimpleName();
	/**
	 * Taken from the launching intent's extras; level must be non-null when a bind method runs,
	 * because a switch on a null String throws NullPointerException.
	 */
	private String trainName, describe, level;
	private TextView nameLabel, levelLabel, describeLabel, percentLabel,
			actionButtonText, timeLabel, battingTimesView, trainTimesView,
			trainDaysView;
	private LinearLayout startButton;
	private RelativeLayout progressContainer, loadingLayout;

	private ListView classListView;
	private NetStatusReceiver netStatusReceiver;

	private View headerView;

	private RecyclerView videoList;
	private List<TrainDetailVedio> videos = new ArrayList<TrainDetailVedio>();
	/**
	 * Sized one slot larger than the class count when classes are bound (5 classes give 6 slots)
	 * and exposed through getClassProgress; nothing in this class writes its slots.
	 */
	private int[] classProgress;

	/**
	 * Created in onCreate; receives the progress messages built from flags 46, index 0 events.
	 */
	private Handler handler;
	private ClassesListAdapter classAdapter;
	/**
	 * Set true just before a download task starts and cleared by flags 46 events with index 1 or
	 * -1, or through setDownloading. While true, the back key, class taps, video plays and the
	 * start action only show a hint.
	 */
	private boolean downloading = false;
	private TransprogressDetail progressDetail;// 底部下载进度条

	private TransProgress progressBar;// 顶部进度条
	/**
	 * Read in onCreate from the fileTotalLength preference, with a default of 0, and replaced
	 * through setTotalLength.
	 */
	private int totalLength; // 总文件大小

	private List<Integer> classIndexes = new ArrayList<Integer>();

	/**
	 * Stays null until a flags 45, index 1 event is parsed, and every network-mode read goes
	 * through it.
	 */
	private TraingDetailBeans detailBeans;
	private String trainId;

	private ImageButton helpButton;

	private TextView statusHint;

	private ClassesListData currentClass;

	/**
	 * localDetail collects network values for updateDatabase; savedDetail holds the row read by
	 * bindLocalDetail and supplies the plan state when useNetworkData is false.
	 */
	private TrainingDetailTable localDetail, savedDetail;
	/**
	 * Class rows for trainId, reloaded by bindLocalDetail and, as a side effect, by
	 * hasLocalVideos; in offline mode it is indexed by list position minus one.
	 */
	private List<ClassesListData> localClasses = new ArrayList<ClassesListData>();

	/**
	 * True after bindDetailData and false after bindLocalDetail; onClick and onItemClick use it to
	 * choose their data source.
	 */
	private boolean useNetworkData = true;
	/**
	 * Set in loadPlanState from the local training row, which runs after onCreate, so the onCreate
	 * log shows it unset.
	 */
	private String planId;

	/**
	 * Most widgets come from the inflated train_detail_header layout, which becomes the list
	 * header, so every class row sits one position below its index in the data.
	 */
	private void initViews() {

		classListView = (ListView) findViewById(R.id.class_list);

		headerView = View.inflate(getApplicationContext(),
				R.layout.train_detail_header, null);

		levelLabel = (TextView) headerView.findViewById(R.id.tv_train_level);
		nameLabel = (TextView) headerView.findViewById(R.id.tv_train_name);
		describeLabel = (TextView) headerView
				.findViewById(R.id.tv_train_details);
		percentLabel = (TextView) headerView
				.findViewById(R.id.tv_percent_complete);
		battingTimesView = (TextView) headerView
				.findViewById(R.id.tv_times_value);
		trainTimesView = (TextView) headerView
				.findViewById(R.id.tv_longest_value);
		trainDaysView = (TextView) headerView.findViewById(R.id.tv_days_value);

		battingTimesView.setTypeface(MyApplication.getInstance().textFont);
		trainTimesView.setTypeface(MyApplication.getInstance().textFont);
		trainDaysView.setTypeface(MyApplication.getInstance().textFont);

		actionButtonText = (TextView) findViewById(R.id.tv_action);
		timeLabel = (TextView) findViewById(R.id.tv_time_label);
		progressDetail = (TransprogressDetail) findViewById(R.id.progress_detail);

		progressBar = (TransProgress) headerView.findViewById(R.id.progress);
		// The bar counts in percent, which matches the percent value bound later.
		progressBar.setMaxCount(100);
		progressContainer = (RelativeLayout) headerView
				.findViewById(R.id.progress_container);
		startButton = (LinearLayout) findViewById(R.id.train_start_layout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		helpButton = (ImageButton) headerView
				.findViewById(R.id.iv_help_top_left);
		helpButton.setOnClickListener(new BackOrFinishClickListener(this));
		statusHint = (TextView) headerView
				.findViewById(R.id.tv_hint_training_train);
		statusHint.setOnClickListener(new PlanSetClickListener(this));
		// Added before any adapter is set (both bind methods call setAdapter later); the header
		// occupies list position 0.
		classListView.addHeaderView(headerView);

		videoList = (RecyclerView) headerView
				.findViewById(R.id.rv_train_introduce);
		LinearLayoutManager ln = new LinearLayoutManager(
				TraningDetailActivity.this);
		ln.setOrientation(LinearLayoutManager.HORIZONTAL);
		videoList.setLayoutManager(ln);
		classListView.setOnItemClickListener(this);
		startButton.setOnClickListener(this);
		// Stays unclickable until one of the bind methods has data behind it.
		startButton.setClickable(false);
	}

	/**
	 * Fills the screen from detailBeans, then sets the button through updateStatus and runs
	 * PrepareDataTask. Videos are appended to the videos field, which onPause clears before the
	 * next reload.
	 */
	private void bindDetailData() {
		String levels[] = this.getResources().getStringArray(R.array.levels);

		// Level codes "1" to "3" pick the first three entries of the levels array; any other code
		// leaves the label as it is.
		switch (level) {
		case "1":
			levelLabel.setText(levels[0]);
			break;
		case "2":
			levelLabel.setText(levels[1]);
			break;
		case "3":
			levelLabel.setText(levels[2]);
			break;
		default:
			break;
		}

		// Plan state "0" hides the progress block and every other state shows it.
		if (detailBeans.getErrDesc().getPlanState().contentEquals("0"))
			progressContainer.setVisibility(View.GONE);
		else
			progressContainer.setVisibility(View.VISIBLE);

		nameLabel.setText(trainName);
		describeLabel.setText(describe);
		percentLabel.setText(getString(R.string.train_percent_complete)
				+ detailBeans.getErrDesc().getPercent() + "%");

		// The percent string is parsed to an int for the 0 to 100 bar.
		progressBar.setCurrentCount(NumberUtils.parseInt(detailBeans
				.getErrDesc().getPercent()));
		battingTimesView.setText(detailBeans.getErrDesc().getBattingTimes());
		trainTimesView.setText(detailBeans.getErrDesc().getTrainTimes());
		trainDaysView.setText(detailBeans.getErrDesc().getTrainDays());

		// Each server video is copied into a TrainDetailVedio tagged with this trainId, so the
		// adapter and its listener get the same shape as the locally stored rows.
		for (int i = 0; i < detailBeans.getErrDesc().getVideoList().size(); i++) {

			TrainDetailVedio vedio = new TrainDetailVedio();
			vedio.setTitle(detailBeans.getErrDesc().getVideoList().get(i)
					.getTitle());
			vedio.setTmb(detailBeans.getErrDesc().getVideoList().get(i)
					.getTmb());
			vedio.setUrl(detailBeans.getErrDesc().getVideoList().get(i)
					.getUrl());
			vedio.setVedioID(detailBeans.getErrDesc().getVideoList().get(i)
					.getID());
			vedio.setTrainID(trainId);

			videos.add(vedio);
		}

		TrainDetailVideoAdapter videoAdapter = new TrainDetailVideoAdapter(
				TraningDetailActivity.this, videos);
		videoList.setAdapter(videoAdapter);
		videoAdapter.setListener(new ItemClickListener2(this));
		// An empty video list hides the strip entirely.
		if (detailBeans.getErrDesc().getVideoList().size() == 0)
			videoList.setVisibility(View.GONE);
		classAdapter = new ClassesListAdapter(TraningDetailActivity.this,
				detailBeans.getErrDesc().getClasses());
		classListView.setAdapter(classAdapter);
		// Switches to network mode, so clicks read classes from detailBeans from now on.
		useNetworkData = true;
		startButton.setClickable(true);

		// Sized from the server class count, for example 4 classes give 5 slots.
		classProgress = new int[detailBeans.getErrDesc().getClasses().size() + 1];

		updateStatus(detailBeans.getErrDesc().getPlanState(), detailBeans
				.getErrDesc().getClasses());
		PrepareDataTask Pstatus = new PrepareDataTask(this);
		Pstatus.execute();
	}

	/**
	 * 
	 * @param trainPlanState
	 *            训练进度状态
	 * @param selectOfTrainClass
	 *            课程列表
	 */
	private void updateStatus(String trainPlanState,
			List<ClassesListData> selectOfTrainClass) {
		// State "0" shows the synchronization label with a clickable-looking color. State "1"
		// means a plan is active, and the button depends on today's date. State "2" only changes
		// the label and hint. State "3" and unknown states leave everything unchanged.
		switch (trainPlanState) {
		case "0":
			actionButtonText.setText(getString(R.string.start_synchronization));
			startButton.setBackgroundColor(getResources().getColor(
					R.color.prpple_3c));
			statusHint.setVisibility(View.GONE);
			break;
		case "1":
			actionButtonText.setText(getString(R.string.start_training));
			statusHint.setVisibility(View.VISIBLE);
			// The active training row holds the plan's class dates as comma-separated yyyy-MM-dd
			// text, compared as strings against today's formatted date.
			TrainingTable localTraining = DataBaseUtils
					.selectOfTrainTwo(TrainingTable.class);
			String[] dataArray = localTraining.getClassDate().split(",");
			Date today = new Date();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

			// Each date that is not today disables the button. The first date equal to today
			// re-enables it and stops the loop. For dates A,B,C with B today, index 0 disables,
			// index 1 enables and takes its label from class 1, and C is never read. If no date
			// matches, the button ends up disabled.
			for (int i = 0; i < dataArray.length; i++) {
				Logger.log("dev0901", "dateArray[]=" + dataArray[i]
						+ ";df.format(today)=" + df.format(today));
				if (!df.format(today).contentEquals(dataArray[i])) {
					startButton
							.setBackgroundColor(getResources().getColor(
									R.color.lightgray_6));
					startButton.setClickable(false);
					actionButtonText.setText(getString(R.string.not_train_day));
				} else {
					// The class at the same index as today's date decides the label, so the class
					// list must follow the same order as the dates; a finished flag of "1" selects
					// the continue label.
					if ("1".equals(selectOfTrainClass.get(i).getFinished()))
						actionButtonText.setText(getString(R.string.continue_to_today_training));
					else
						actionButtonText.setText(getString(R.string.start_training));
					startButton.setBackgroundColor(getResources().getColor(
							R.color.prpple_3c));
					startButton.setClickable(true);
					break;
				}
			}
			break;
		case "2":
			actionButtonText.setText(getString(R.string.start_synchronization));
			statusHint.setVisibility(View.GONE);
			break;
		case "3":
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the extras, builds the views, then creates the handler and registers with EventBus and
	 * for connectivity broadcasts; onDestroy undoes both registrations. Loading data is left to
	 * onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_train_detail);
		StatusBarHelper.setStatusBar(true, false, this, R.color.purple_2e);

		savedDetail = new TrainingDetailTable();
		localDetail = new TrainingDetailTable();

		Logger.log(TAG, "planID==========" + planId);
		Intent i = getIntent();
		if (i != null) {
			trainId = i.getStringExtra("ID");
			trainName = i.getStringExtra("Name");
			level = i.getStringExtra("Level");
			describe = i.getStringExtra("Describe");
		} else {
			// finish only schedules closing, so the rest of onCreate still runs, with null extras.
			finish();
		}
		totalLength = PreferenceUtils.getInt(
				getApplicationContext(), "fileTotalLength", 0);

		initViews();

		handler = new TraningDetailProgressHandler(this);
		EventBus.getDefault().register(this);
		registerNetReceiver();
		// RESULT_OK is set up front and is returned to the caller whenever this screen finishes.
		setResult(RESULT_OK);
	}

	/**
	 * 注册网络监听广播
	 */
	private void registerNetReceiver() {
		// The receiver passes connectivity changes to a TraningDetailListener built around this
		// activity; onDestroy unregisters it.
		netStatusReceiver = new NetStatusReceiver();
		netStatusReceiver.setListener(new TraningDetailListener(this));
		// 实例化过滤器并设置要过滤的广播

		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netStatusReceiver, intentFilter);
	}

	/**
	 * While downloading, every key is consumed by returning true after a hint, so back cannot
	 * leave the screen. Otherwise back finishes and the key still goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (downloading) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.hint_downloading), Toast.LENGTH_SHORT).show();
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK)
				finish();
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Treats the videos as downloaded when the summed sizes of the files in the program's class
	 * folder equal the summed volume strings of its class rows. For example, files of 300 and 200
	 * bytes against volumes "300" and "200" give 500 = 500 and true, while a partial file gives a
	 * smaller sum and false. A missing folder returns false.
	 */
	public boolean hasLocalVideos() {
		boolean isDownloaded = false;
		String filePath = AppConstants.BASE_PATH + "vedio/"
				+ trainId + "/class";
		File f = new File(filePath);
		Logger.log("dev0608", "file.exists()=" + f.exists());
		if (!f.exists()) {
			return false;
		} else {
			File[] chiledFiles = f.listFiles();
			int sdLength = 0;
			int dbLength = 0;
			Logger.log("dev0608", "chiledFiles.length=" + chiledFiles.length);
			localClasses = DataBaseUtils
					.selectOfTrainClass(ClassesListData.class, trainId);
			// Rows are matched to files by index, so there must be at least as many rows as files.
			// Null volumes add nothing, and a non-numeric volume makes parseInt throw
			// NumberFormatException.
			for (int i = 0; i < chiledFiles.length; i++) {

				if (localClasses.get(i).getVedioValume() != null)
					dbLength += Integer.parseInt(localClasses.get(i)
							.getVedioValume());
				sdLength += chiledFiles[i].length();
			}
			Logger.log("dev0608", "sdLength=" + sdLength + ";dbLength="
					+ dbLength);
			if (sdLength == dbLength)
				isDownloaded = true;

			return isDownloaded;
		}
	}

	@Override
	protected void onPause() {
		// Every bind appends to or replaces this list, and onResume triggers a fresh bind, so
		// clearing it here keeps videos from being added twice.
		videos.clear();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs on every return to this screen, so changes made in screens opened from here show
		// up.
		loadPlanState();

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (netStatusReceiver != null) {
			this.unregisterReceiver(netStatusReceiver);
			netStatusReceiver = null;
		}
	}

	/**
	 * EventBus delivers these on the main thread. Flags 45 carries the detail request result:
	 * index 0 is an error text and index 1 is JSON. Flags 46 carries download updates: index 0 is
	 * progress, 1 is done and -1 is lost network.
	 */
	public void onEventMainThread(ListItem event) {
		Gson gson = new Gson();
		if (event.flags == 45) {
			switch (event.index) {

			case 0:
				ErrorMessageHelper.showResultToast(event.text);
				break;
			case 1:
				detailBeans = gson.fromJson(event.text,
						TraingDetailBeans.class);

				if (detailBeans != null) {
					bindDetailData();
				}
				break;

			default:
				break;
			}
		}

		if (event.flags == 46) {
			switch (event.index) {
			case 0:
				// The item id and timestamp are cast to int to fit the message's two int args, and
				// the event type becomes what.
				Message msg = new Message();
				msg.arg1 = (int) event.itemId;
				msg.arg2 = (int) event.timestamp;
				msg.what = event.type;
				handler.sendMessage(msg);
				break;
			case 1:

				// Completion clears both the downloading flag and the paused flag read by
				// isPaused.
				downloading = false;
				syncing = false;

				break;

			case -1:

				// Restores the start button and hides the loading overlay, so the user can retry
				// once the network is back.
				startButton.setClickable(true);
				actionButtonText.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				downloading = false;
				Toast.makeText(getApplicationContext(),
						getString(R.string.network_disconnect), Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
		}
	}

	private boolean syncing = false;// 是否同步

	/**
	 * Position 0 is the header, so position minus one gives the class index; tapping position 3
	 * opens class 2. Taps are ignored while a download runs.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (downloading) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.hint_downloading), Toast.LENGTH_SHORT).show();
		} else {
			if (position > 0) {
				Intent intent = new Intent(getApplicationContext(),
						ClassDetailActivity.class);
				if (useNetworkData) {
					intent.putExtra("ID",
							detailBeans.getErrDesc().getClasses()
									.get(position - 1).getClassID());
					// hasLocalVideos also reloads localClasses from the database, even in network
					// mode.
					intent.putExtra("ISDOWNLOAD", hasLocalVideos());
					intent.putExtra("planID", planId);
					intent.putExtra("TrainID", trainId);
					intent.putExtra("typeID",
							detailBeans.getErrDesc().getClasses()
									.get(position - 1).getTypeID());
				} else {
					intent.putExtra("ID", localClasses.get(position - 1)
							.getClassID());
					intent.putExtra("ISDOWNLOAD", hasLocalVideos());
					intent.putExtra("planID", planId);
					intent.putExtra("TrainID", trainId);
					intent.putExtra("typeID", localClasses.get(position - 1)
							.getTypeID());
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * The start button's action follows the plan state. "0" requires a login (ProtocolUtils state
	 * not 0) and no HAVAPLAN preference before it opens plan setup. "1" starts training when the
	 * videos are on disk, and otherwise starts a download if logged in. "2" does nothing.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.train_start_layout:

			String trainState = "";
			if (useNetworkData) {
				trainState = detailBeans.getErrDesc().getPlanState();
			} else {
				trainState = savedDetail.getState();
			}
			if (trainState.contentEquals("0")) {

				if (ProtocolUtils.getState() == 0) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.first_login), Toast.LENGTH_SHORT).show();
				} else {
					if (PreferenceUtils.getBoolean(
							getApplicationContext(), "HAVAPLAN", false)) {
					Toast.makeText(getApplicationContext(), getString(R.string.havaplan),
							Toast.LENGTH_SHORT).show();
					}else {
						Intent intent = new Intent(TraningDetailActivity.this,
								PlanSetDetailActivity.class);
						intent.putExtra("TrainID", trainId);
						intent.putExtra("planID", planId);
						intent.putExtra("canset", false);
						startActivity(intent);
					}
				}

			} else if (trainState.contentEquals("1")) {
				if (downloading) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.hint_downloading), Toast.LENGTH_SHORT).show();
				} else {
					if (hasLocalVideos()) {

						startTraining();

					} else {
						if (ProtocolUtils.getState() == 0) {
							Toast.makeText(getApplicationContext(),
									getString(R.string.first_login), Toast.LENGTH_SHORT).show();
						} else {
							// Set before executing, so repeated taps only show the downloading
							// hint while the task runs.
							downloading = true;
							VideoDownloadTask downTask = new VideoDownloadTask(this);
							downTask.execute();

						}

					}

				}
			} else if (trainState.contentEquals("2")) {

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Chooses the data source for the screen and then refreshes planId from the local training
	 * row.
	 */
	private void loadPlanState() {
		// A state of 0 means no logged-in session, so the screen is filled from the local
		// database. Binding network data sets useNetworkData back to true.
		if (ProtocolUtils.getState() == 0) {
			bindLocalDetail();
			useNetworkData = false;
		} else {
			ZalriroApi.getTrainDetail(trainId);
		}
		// Both branches depend on this row existing, because its plan id is read without a check.
		TrainingTable table = DataBaseUtils
				.selectOfTrain(TrainingTable.class);
		planId = table.getPlanID();
	}

	// 从本地数据库加载
	private void bindLocalDetail() {
		// Offline counterpart of bindDetailData: the saved detail row, cached videos and cached
		// classes for trainId fill the same views.
		savedDetail = DataBaseUtils
				.selectOfTrainDetailofId(TrainingDetailTable.class, trainId);
		String levels[] = this.getResources().getStringArray(R.array.levels);
		switch (level) {
		case "1":
			levelLabel.setText(levels[0]);
			break;
		case "2":
			levelLabel.setText(levels[1]);
			break;
		case "3":
			levelLabel.setText(levels[2]);
			break;
		default:
			break;
		}
		nameLabel.setText(trainName);
		describeLabel.setText(describe);
		// Unlike bindDetailData, state "0" leaves the progress block's visibility unchanged
		// instead of hiding it.
		if (!savedDetail.getState().contentEquals("0"))
			progressContainer.setVisibility(View.VISIBLE);
		percentLabel.setText(getString(R.string.train_percent_complete)
				+ savedDetail.getPercent() + "%");
		progressBar.setCurrentCount(NumberUtils.parseInt(savedDetail
				.getPercent()));

		// The three counters are written only when the saved row has batting times.
		if (savedDetail.getBattingTimes() != null) {
			battingTimesView.setText(savedDetail.getBattingTimes());
			trainTimesView.setText(savedDetail.getTrainTimes());
			trainDaysView.setText(savedDetail.getTrainDays());
		}
		// Replaces the videos list with the database rows, rather than appending as the network
		// path does.
		videos = DataBaseUtils
				.selectOfTrainClass(TrainDetailVedio.class, trainId);
		if (videos != null) {
			TrainDetailVideoAdapter videoAdapter = new TrainDetailVideoAdapter(
					TraningDetailActivity.this, videos);
			videoList.setAdapter(videoAdapter);
			// The local strip uses a different item listener than the network strip.
			videoAdapter.setListener(new TraningItemClickListener(this));
			if (videos.size() == 0)
				videoList.setVisibility(View.GONE);
		}

		localClasses = DataBaseUtils
				.selectOfTrainClass(ClassesListData.class, trainId);
		if (localClasses != null) {

			classAdapter = new ClassesListAdapter(TraningDetailActivity.this,
					localClasses);
			classListView.setAdapter(classAdapter);
			startButton.setClickable(true);

			classProgress = new int[localClasses.size() + 1];

		}
		// localClasses may be null here; only state "1" reads the list.
		updateStatus(savedDetail.getState(), localClasses);
	}

	/**
	 * Writes the network detail back to the local database: counters and plan state for the
	 * program, each class keyed by class and train ids, and each video keyed by trainId and video
	 * id. These are the rows bindLocalDetail reads offline. It is reached through saveDetail.
	 */
	private void updateDatabase() {
		localDetail.setTrainTimes(detailBeans.getErrDesc().getTrainTimes());
		localDetail.setBattingTimes(detailBeans.getErrDesc().getBattingTimes());
		localDetail.setTrainDays(detailBeans.getErrDesc().getTrainDays());
		localDetail.setPlanState(detailBeans.getErrDesc().getPlanState());
		DataBaseUtils.updataTrainDetail(localDetail, trainId);

		for (int i = 0; i < detailBeans.getErrDesc().getClasses().size(); i++) {
			ClassesListData classData = new ClassesListData();
			classData.setAmount(detailBeans.getErrDesc().getClasses().get(i)
					.getAmount());
			classData.setDescribe(detailBeans.getErrDesc().getClasses().get(i)
					.getDescribe());
			classData.setFinished(detailBeans.getErrDesc().getClasses().get(i)
					.getFinished());
			classData.setFinishedAmount(detailBeans.getErrDesc().getClasses()
					.get(i).getFinishedAmount());
			classData.setClassID(detailBeans.getErrDesc().getClasses().get(i)
					.getClassID());
			classData.setTitle(detailBeans.getErrDesc().getClasses().get(i)
					.getTitle());
			classData.setTrainID(detailBeans.getErrDesc().getClasses().get(i)
					.getTrainID());
			classData.setVideoUrl(detailBeans.getErrDesc().getClasses().get(i)
					.getVideoUrl());
			classData.setTypeID(detailBeans.getErrDesc().getClasses().get(i)
					.getTypeID());
			// Date and week are stored empty; the plan's class dates are read from TrainingTable
			// instead.
			classData.setClassDate("");
			classData.setWeek("");
			DataBaseUtils.updataTrainDetailClass(classData, detailBeans
					.getErrDesc().getClasses().get(i).getClassID(),
					detailBeans.getErrDesc().getClasses().get(i).getTrainID());
		}

		for (int i = 0; i < detailBeans.getErrDesc().getVideoList().size(); i++) {

			TrainDetailVedio vedio = new TrainDetailVedio();
			vedio.setTitle(detailBeans.getErrDesc().getVideoList().get(i)
					.getTitle());
			vedio.setVedioID(detailBeans.getErrDesc().getVideoList().get(i)
					.getID());
			vedio.setTmb(detailBeans.getErrDesc().getVideoList().get(i)
					.getTmb());
			vedio.setUrl(detailBeans.getErrDesc().getVideoList().get(i)
					.getUrl());
			vedio.setTrainID(trainId);
			DataBaseUtils.updataTrainDetailVedio(vedio, trainId, detailBeans
					.getErrDesc().getVideoList().get(i).getID());
		}

	}

	/**
	 * 按今天的日期选出课程并开始训练
	 */
	private void startTraining() {
		List<ClassesListData> classData = DataBaseUtils
				.selectOfTrainClass(ClassesListData.class, trainId);
		TrainingTable localTraining = DataBaseUtils
				.selectOfTrain(TrainingTable.class);
		String[] dataArray = localTraining.getClassDate().split(",");
		// Falls back to the first class when no date equals today.
		int selectData = 0;
		Date today = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		if (!dataArray.equals(df.format(today))) {
			// The last matching date wins; for A,B,C with C today, selectData becomes 2 and the
			// class at index 2 is launched.
			for (int i = 0; i < dataArray.length; i++) {
				if (dataArray[i].contentEquals(df.format(today))) {
					selectData = i;
				}
			}
		}
		Logger.log("dev0901", "index=" + selectData);
		String amount = classData.get(selectData).getAmount();
		String classID = classData.get(selectData).getClassID();
		String trainID = classData.get(selectData).getTrainID();
		String typeID = classData.get(selectData).getTypeID();
		String title = classData.get(selectData).getTitle();
		String finishedAmount = classData.get(selectData).getFinishedAmount();
		// Amounts are parsed from strings before the real-time training screen is started with the
		// class, type, plan and train ids.
		ActivityNavigator.startRealTimeSport(TraningDetailActivity.this, "train",
				NumberUtils.parseInt(amount),
				NumberUtils.parseInt(finishedAmount),
				typeID, planId, classID, title, trainID);
		// The detail screen closes once the training screen is launched.
		finish();
	}

	private void playVideo(int position) {
		if (downloading) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.hint_downloading), Toast.LENGTH_SHORT)
					.show();
		} else {
			// Rows are re-read from the database and indexed by the tapped position, so their
			// order must match the order of the displayed strip.
			List<TrainDetailVedio> vedios = DataBaseUtils
					.selectOfTrainClass(TrainDetailVedio.class, trainId);
			Intent intent = new Intent(TraningDetailActivity.this,
					MyVedioActivity.class);
			intent.putExtra("TrainID", trainId);
			intent.putExtra("VedioID", vedios.get(position).getVedioID());
			intent.putExtra("VedioURL", vedios.get(position).getUrl());
			startActivity(intent);

		}
	}


	/**
	 * Static accessors take the activity as an argument, giving code outside the class access to
	 * private fields and methods.
	 */
	public static TraingDetailBeans getDetailBeans(TraningDetailActivity activity) {
		return activity.detailBeans;
	}

	public static String getTrainId(TraningDetailActivity activity) {
		return activity.trainId;
	}

	public static String getPlanId(TraningDetailActivity activity) {
		return activity.planId;
	}

	public static boolean isDownloading(TraningDetailActivity activity) {
		return activity.downloading;
	}

	public static int getTotalLength(TraningDetailActivity activity) {
		return activity.totalLength;
	}

	public static void setTotalLength(TraningDetailActivity activity, int totalLength) {
		activity.totalLength = totalLength;
	}

	public static void playVideoAt(TraningDetailActivity activity, int position) {
		activity.playVideo(position);
	}

	/**
	 * Runs updateDatabase with the current detailBeans, which must already be parsed.
	 */
	public static void saveDetail(TraningDetailActivity activity) {
		activity.updateDatabase();
	}

	public String getTrainId() {
		return trainId;
	}

	public int getTotalLength() {
		return totalLength;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	/** 下载因断网中止、等网络恢复后继续 */
	public boolean isPaused() {
		return syncing;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	public List<Integer> getClassIndexes() {
		return classIndexes;
	}

	public int[] getClassProgress() {
		return classProgress;
	}

	public ClassesListData getCurrentClass() {
		return currentClass;
	}

	public void setCurrentClass(ClassesListData currentClass) {
		this.currentClass = currentClass;
	}

	public TextView getActionText() {
		return actionButtonText;
	}

	public TextView getTimeLabel() {
		return timeLabel;
	}

	public RelativeLayout getLoadingLayout() {
		return loadingLayout;
	}

	public TransprogressDetail getProgressDetail() {
		return progressDetail;
	}

	public LinearLayout getStartButton() {
		return startButton;
	}

	/**
	 * Public entry to startTraining, which finishes this activity after launching the training
	 * screen.
	 */
	public void startTrainingFrom() {
		startTraining();
	}
}
