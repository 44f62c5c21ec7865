/*
 * Plays a video in a Vitamio VideoView that is stretched over its RelativeLayout parent. The
 * address comes from the "VEDIOURL" intent extra, and a MediaController is attached. A loading
 * view is started before playback. Prepare, buffering, completion and retry are handled by
 * listener objects built with this activity, and the static getters expose the private VideoView
 * and loading view to code outside the class. The loading animation is stopped whenever the
 * activity pauses.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.LoadingStateView;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import unnamed.VideoProgressListener;
import unnamed.VideoCompletionListener2;
import unnamed.Logger;
import unnamed.VideoRetryListener;
import unnamed.VideoPlayerListener;

public class VideoDemoActivity extends Activity {
    private VideoView videoView;
    /**
     * Used only when getIntent returns null; when there is an intent, the extra replaces this
     * value even if the extra is absent, which leaves it null.
     */
    private String videoUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    private LoadingStateView loadingView;

    /**
     * @see android.app.Activity#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vitamio.isInitialized(getApplicationContext());

        setContentView(R.layout.act_demo);

        videoView = (VideoView) findViewById(R.id.surface_view);
        initLoadingView();

        // MATCH_PARENT together with alignment to all four parent edges makes the video fill the
        // whole RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Intent videoIntent = getIntent();
        if (videoIntent !=null) {
        	videoUrl = videoIntent.getStringExtra("VEDIOURL");
        }
        videoView.setLayoutParams(layoutParams);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
         //设置视频路径
        if (videoUrl!=null) {
        	videoView.setVideoPath(videoUrl);
        	Logger.print("devlog0608", "path=" +videoUrl);
		}else {
			// Reached when the address is null, for example when the extra is missing; a toast is
			// shown and the activity finishes instead of setting a path.
			Toast.makeText(getApplicationContext(), "地址失效，请联系客服！", Toast.LENGTH_SHORT).show();
			finish();
		}

        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPlayerListener(this));

        videoView.setOnBufferingUpdateListener(new VideoProgressListener(this));

        loadingView.startLoading();


        videoView.setOnCompletionListener(new VideoCompletionListener2(this));
    }


    private void initLoadingView() {
        loadingView = (LoadingStateView)findViewById(R.id.loading_state_view);
        loadingView.setOnRetryClickListener(new VideoRetryListener(VideoDemoActivity.this));
    }

    /**
	 * @return the videoView
	 */
	public static VideoView getVideoView(VideoDemoActivity vd) {
		return vd.videoView;
	}

	/**
	 * @return the loadingView
	 */
	public static LoadingStateView getLoadingView(VideoDemoActivity vd) {
		return vd.loadingView;
	}

	/**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loading animation when the screen leaves the foreground; it is started only in
        // onCreate.
        loadingView.stopLoading();
    }
}
