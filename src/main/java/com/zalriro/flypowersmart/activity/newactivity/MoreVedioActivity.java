/*
 * Sends one live-stream request on creation and receives the reply as a ListItem event on the main
 * thread. The reply is decoded and sorted into three lists, each bound to its own ListView. The
 * lists belong to the activity and are reached by the click listeners and helpers through the
 * static getters. They are cleared and refilled in place, so the adapters keep the same list
 * objects. A failed reply schedules a VideoLoadTask two seconds later, and retryLoad sends the
 * same request again.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.VedioLiveBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.FirstVideoClickListener;
import unnamed.ListItem;
import unnamed.LiveListAdapter;
import unnamed.LiveListAdapter2;
import unnamed.SecondVideoClickListener;
import unnamed.ThirdVideoClickListener;
import unnamed.VideoLoadTask;
import unnamed.VideoRefreshCallback;
import unnamed.ZalriroApi;

/**
 * All live videos (getLiveStreamList), in three lists by VideoState: live now ("0"), coming
 * ("2") and replays ("1"); an item plays in VideoDemoActivity.
 */
public class MoreVedioActivity extends Activity {

	/**
	 * The three lists are final and handed to the adapters in onCreate. A reload must clear and
	 * refill them in place, never swap in new lists, or the adapters would keep showing the old
	 * objects.
	 */
	private final List<VedioLiveBean.LiveBean> liveNowList = new ArrayList<VedioLiveBean.LiveBean>();
	private final List<VedioLiveBean.LiveBean> liveFutureList = new ArrayList<VedioLiveBean.LiveBean>();
	private final List<VedioLiveBean.LiveBean> replayList = new ArrayList<VedioLiveBean.LiveBean>();
	/**
	 * Created on the main thread; its only use here is the delayed reload after a failed reply,
	 * and onDestroy clears it.
	 */
	private final Handler handler = new Handler();
	private LoadingStateView loadingView;
	private ListView liveNowView;
	private ListView liveFutureView;
	private ListView replayView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_vedio);
		findViewById(R.id.more_video_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		loadingView = (LoadingStateView) findViewById(R.id.more_video_loading);
		loadingView.setOnRetryClickListener(new VideoRefreshCallback(this));
		liveNowView = (ListView) findViewById(R.id.more_video_now);
		liveFutureView = (ListView) findViewById(R.id.more_video_future);
		replayView = (ListView) findViewById(R.id.more_video_replay);
		// The first two lists share LiveListAdapter, told apart by the tag, and replays use
		// LiveListAdapter2. onEventMainThread casts each adapter back to exactly these classes, so
		// changing an adapter type here means changing those casts too.
		liveNowView.setAdapter(new LiveListAdapter(this, liveNowList, "liveNow"));
		liveFutureView.setAdapter(new LiveListAdapter(this, liveFutureList, "liveFuture"));
		replayView.setAdapter(new LiveListAdapter2(this, replayList));
		liveNowView.setOnItemClickListener(new FirstVideoClickListener(this));
		liveFutureView.setOnItemClickListener(new SecondVideoClickListener(this));
		replayView.setOnItemClickListener(new ThirdVideoClickListener(this));
		// Registered before the request is sent, so the reply has a subscriber. It is unregistered
		// only in onDestroy, so replies also arrive while the screen is paused.
		EventBus.getDefault().register(this);
		ZalriroApi.getLiveStreamList();
	}

	/** The reply of getLiveStreamList (flags 33, index 1 = "ret":"0"). */
	public void onEventMainThread(ListItem item) {
		// Other events on the same bus are ignored.
		if (item.flags != 33) {
			return;
		}
		// Any index other than 1 counts as a failure. The lists and the loading view stay as they
		// were, and a VideoLoadTask is posted 2000 ms later.
		if (item.index != 1) {
			handler.postDelayed(new VideoLoadTask(this), 2000);
			return;
		}
		// The whole reply text is decoded; the entries sit in its errDesc list.
		VedioLiveBean bean = new Gson().fromJson(item.text, VedioLiveBean.class);
		// All three lists are emptied before sorting, so a second reply replaces the entries
		// instead of appending to them.
		liveNowList.clear();
		liveFutureList.clear();
		replayList.clear();
		// With a null errDesc all three lists stay empty, and all three titles below are hidden.
		if (bean.getErrDesc() != null) {
			for (VedioLiveBean.LiveBean live : bean.getErrDesc()) {
				// "0".equals tolerates a null state. Every state other than "0" or "2", null
				// included, goes to replays: states "0", "2", "1" and null give one live, one
				// coming and two replays.
				if ("0".equals(live.getVideoState())) {
					liveNowList.add(live);
				} else if ("2".equals(live.getVideoState())) {
					liveFutureList.add(live);
				} else {
					replayList.add(live);
				}
			}
		}
		((LiveListAdapter) liveNowView.getAdapter()).notifyDataSetChanged();
		((LiveListAdapter) liveFutureView.getAdapter()).notifyDataSetChanged();
		((LiveListAdapter2) replayView.getAdapter()).notifyDataSetChanged();
		// A section title is shown only when its list has entries.
		findViewById(R.id.more_video_now_title).setVisibility(liveNowList.isEmpty() ? View.GONE : View.VISIBLE);
		findViewById(R.id.more_video_future_title).setVisibility(liveFutureList.isEmpty() ? View.GONE : View.VISIBLE);
		findViewById(R.id.more_video_replay_title).setVisibility(replayList.isEmpty() ? View.GONE : View.VISIBLE);
		// The content replaces the loading state even when all three lists are empty.
		loadingView.showContent();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Drops any pending VideoLoadTask, so no reload runs after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public static List<VedioLiveBean.LiveBean> getLiveNowList(MoreVedioActivity a) {
		return a.liveNowList;
	}

	public static List<VedioLiveBean.LiveBean> getLiveFutureList(MoreVedioActivity a) {
		return a.liveFutureList;
	}

	public static List<VedioLiveBean.LiveBean> getReplayList(MoreVedioActivity a) {
		return a.replayList;
	}

	public static LoadingStateView getLoadingView(MoreVedioActivity a) {
		return a.loadingView;
	}

	/**
	 * The reply comes back through onEventMainThread like the first one.
	 */
	public static void retryLoad(MoreVedioActivity a) {
		ZalriroApi.getLiveStreamList();
	}
}
