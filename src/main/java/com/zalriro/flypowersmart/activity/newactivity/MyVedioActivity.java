/*
 * Builds the local path of the video from the intent extras, then onCreate picks one of five
 * starts: the local file, no URL (a toast and close), no network (a dialog), Wi-Fi (stream at
 * once), or any other network (a prompt dialog). Listeners, dialogs and the download code reach
 * the view, URL, path and file name through the static getters. onResume checks the file again, so
 * a download that finished elsewhere hides the download controls when the screen returns.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalriro.flypowersmart.R;

import java.io.File;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;
import unnamed.AppConstants;
import unnamed.ConfirmDialog;
import unnamed.FinishDialogListener;
import unnamed.NetworkPlayDialogListener;
import unnamed.ProtocolUtils;
import unnamed.VideoBackClickListener;
import unnamed.VideoPlayClickListener;
import unnamed.VideoToastCallback;

/**
 * 课程视频: plays a course video ("TrainID", "VedioID", "VedioURL" extras). A downloaded copy
 * (vedio/<TrainID>/<VedioID>.mp4 under the app folder) plays at once; otherwise the video streams,
 * on Wi-Fi at once and on a mobile network only after the member agrees; with no network the
 * screen says so and closes. The download button saves the video for later.
 */
public class MyVedioActivity extends Activity {

	private VideoView videoView;
	private View downloadButton;
	private View downloadProgress;
	private String videoUrl;
	private String savePath;
	private String fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_vedio);
		videoUrl = getIntent().getStringExtra("VedioURL");
		// The folder ends in "/". With TrainID "12" and VedioID "7", the file is BASE_PATH +
		// "vedio/12/" + "7.mp4". A missing extra concatenates as the text "null".
		savePath = AppConstants.BASE_PATH + "vedio/" + getIntent().getStringExtra("TrainID") + "/";
		fileName = getIntent().getStringExtra("VedioID") + ".mp4";
		findViewById(R.id.iv_back).setOnClickListener(new VideoBackClickListener(this));
		downloadButton = findViewById(R.id.btn_download);
		downloadButton.setOnClickListener(new VideoPlayClickListener(this));
		downloadProgress = findViewById(R.id.downloadbar);
		videoView = (VideoView) findViewById(R.id.surface_view);
		videoView.setMediaController(new MediaController(this));

		// The local copy is checked first, so a downloaded video plays even offline or with no
		// URL.
		if (isVideoDownloaded()) {
			downloadButton.setVisibility(View.GONE);
			videoView.setVideoPath(new File(savePath, fileName).getAbsolutePath());
			videoView.start();
		} else if (TextUtils.isEmpty(videoUrl)) {
			new VideoToastCallback(this).showVideoNotFoundToast();
			finish();
		} else if (ProtocolUtils.getNetworkType() == 0) {
			// The screen stays open behind the dialog until the dialog's listener acts.
			new ConfirmDialog(this, new FinishDialogListener(this), getString(R.string.video_no_network)).show();
		} else if (ProtocolUtils.getNetworkType() == 1) {
			videoView.setVideoURI(Uri.parse(videoUrl));
			videoView.start();
		} else {
			new ConfirmDialog(this, new NetworkPlayDialogListener(this), getString(R.string.video_mobile_network_prompt)).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides both the button and the progress bar once the file exists, for example after a
		// download finished while the screen was in the background.
		if (isVideoDownloaded()) {
			downloadButton.setVisibility(View.GONE);
			downloadProgress.setVisibility(View.GONE);
		}
	}

	public boolean isVideoDownloaded() {
		return new File(savePath, fileName).exists();
	}

	public static VideoView getVideoView(MyVedioActivity activity) {
		return activity.videoView;
	}

	public static String getVideoUrl(MyVedioActivity activity) {
		return activity.videoUrl;
	}

	public static String getSavePath(MyVedioActivity activity) {
		return activity.savePath;
	}

	public static String getFileName(MyVedioActivity activity) {
		return activity.fileName;
	}

	/** A download was started here and its file is not complete yet. */
	public static boolean isDownloading(MyVedioActivity activity) {
		// Both must hold. Once the file exists this reads false even if the progress bar is still
		// visible.
		return activity.downloadProgress.getVisibility() == View.VISIBLE && !activity.isVideoDownloaded();
	}

	public static View getDownloadButton(MyVedioActivity activity) {
		return activity.downloadButton;
	}

	public static View getDownloadProgress(MyVedioActivity activity) {
		return activity.downloadProgress;
	}
}
