/*
 * Loads one lesson's detail from the server and shows it with its demo video. onCreate registers
 * with EventBus and calls ZalriroApi.getClassDetail. The reply comes back as a ListItem event with
 * flags 47; on success, the parsed bean fills the texts, picks the video source and starts
 * ClassDetailLoadTask. The static accessors at the end expose the ids, bean, table, video view and
 * saveDetail to the start, video and load helpers built here.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.TraningClassDetailBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.ClassDetailTable;
import com.google.gson.Gson;

import java.io.File;

import de.greenrobot.event.EventBus;
import unnamed.AppConstants;
import unnamed.ClassDetailLoadTask;
import unnamed.ClassDetailStartClickListener;
import unnamed.ErrorMessageHelper;
import unnamed.ListItem;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.ZalriroApi;

/**
 * 一节课的详情：示范视频（已下载的放本地文件，否则在线播放）、目标次数、说明、要点和练法，"开始"进入实时训练。
 * Extras: ID (课程 ID), TrainID, typeID, planID, ISDOWNLOAD (视频已下载)。
 */
public class ClassDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * The planID extra is not read by this class.
	 */
	private String classId, trainId, typeId;
	private boolean downloaded;
	private TraningClassDetailBean detailBean;
	private ClassDetailTable detailTable;
	private VideoView videoView;
	private TextView titleText, amountText, describeText, pointsText, methodText;
	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		Intent intent = getIntent();
		classId = intent.getStringExtra("ID");
		trainId = intent.getStringExtra("TrainID");
		typeId = intent.getStringExtra("typeID");
		// Defaults to false when the extra is absent, so the video then streams from its URL.
		downloaded = intent.getBooleanExtra("ISDOWNLOAD", false);

		findViewById(R.id.ib_class_back).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_class_title);
		videoView = (VideoView) findViewById(R.id.vv_class_video);
		amountText = (TextView) findViewById(R.id.tv_class_amount);
		describeText = (TextView) findViewById(R.id.tv_class_describe);
		pointsText = (TextView) findViewById(R.id.tv_class_points);
		methodText = (TextView) findViewById(R.id.tv_class_method);
		startButton = (Button) findViewById(R.id.btn_class_start);
		startButton.setText(R.string.start_training);
		// showDetail enables this button only after a successful detail reply.
		startButton.setOnClickListener(new ClassDetailStartClickListener(this));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));

		// Registration comes before the request, so the reply event cannot be missed; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		ZalriroApi.getClassDetail(classId);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_class_back) {
			finish();
		}
	}

	/** 课程详情的结果（flag 47）：1 成功，0 服务器拒绝，-1 网络失败 */
	public void onEventMainThread(ListItem event) {
		// Events with other flags belong to other screens on the same bus and are ignored.
		if (event.flags != 47) {
			return;
		}
		switch (event.index) {
		case 1:
			// A null bean or errDesc leaves the screen unfilled and skips the load task.
			detailBean = new Gson().fromJson(event.text, TraningClassDetailBean.class);
			if (detailBean != null && detailBean.getErrDesc() != null) {
				showDetail(detailBean.getErrDesc());
				new ClassDetailLoadTask(this).execute();
			}
			break;
		case 0:
			ErrorMessageHelper.showResultToast(event.text);
			break;
		default:
			Toast.makeText(getApplicationContext(), getString(R.string.network_disconnect), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	private void showDetail(TraningClassDetailBean.DetailData data) {
		titleText.setText(data.getTitle());
		amountText.setText(data.getAmount());
		describeText.setText(data.getDescribe());
		pointsText.setText(data.getMainPoints());
		methodText.setText(data.getTrainMethod());
		startButton.setEnabled(true);

		// Example: trainId "3" and classId "12" give BASE_PATH + "vedio/3/class/12.mp4".
		String localPath = AppConstants.BASE_PATH + "vedio/" + trainId + "/class/" + classId + ".mp4";
		// Both the flag and the file are needed; a lesson marked downloaded whose file is gone
		// falls back to the URL.
		if (downloaded && new File(localPath).exists()) {
			// The listener gets 1 with the local path, or 0 with the URL below.
			videoView.setOnCompletionListener(new VideoCompletionListener(this, 1, localPath));
			videoView.setVideoPath(localPath);
		} else if (data.getVideoUrl() != null && !data.getVideoUrl().isEmpty()) {
			videoView.setOnCompletionListener(new VideoCompletionListener(this, 0, data.getVideoUrl()));
			videoView.setVideoURI(Uri.parse(data.getVideoUrl()));
		}
	}

	/** 把这节课的目标次数存进课程详情表，开始训练时从表里读 */
	private void saveDetail() {
		ClassDetailTable table = new ClassDetailTable();
		table.setTrainID(trainId);
		table.setClassID(classId);
		// Needs a successful detail reply first, because it reads detailBean's errDesc.
		table.setAmount(detailBean.getErrDesc().getAmount());
		DataBaseUtils.updataTrainDetailClass(table, classId, trainId);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback pauses when the screen is left; stopPlayback in onDestroy releases the player.
		videoView.pause();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		videoView.stopPlayback();
		super.onDestroy();
	}

	public static TraningClassDetailBean getDetailBean(ClassDetailActivity activity) {
		return activity.detailBean;
	}

	public static ClassDetailTable getDetailTable(ClassDetailActivity activity) {
		return activity.detailTable;
	}

	public static void setDetailTable(ClassDetailActivity activity, ClassDetailTable table) {
		activity.detailTable = table;
	}

	public static String getTrainId(ClassDetailActivity activity) {
		return activity.trainId;
	}

	public static String getClassId(ClassDetailActivity activity) {
		return activity.classId;
	}

	public static String getTypeId(ClassDetailActivity activity) {
		return activity.typeId;
	}

	public static VideoView getVideoView(ClassDetailActivity activity) {
		return activity.videoView;
	}

	public static void saveDetailFrom(ClassDetailActivity activity) {
		activity.saveDetail();
	}
}
