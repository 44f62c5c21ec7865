/*
 * Two-phase task for the training's class videos. doInBackground opens a connection to each
 * non-empty video URL to read its content length and keeps a running total in the activity and in
 * preferences. onPostExecute then starts one download for each non-empty URL on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

// 下载视频
public class VideoDownloadTask extends AsyncTask<Void, Integer, Boolean> {
	final TraningDetailActivity activity;

	public VideoDownloadTask(TraningDetailActivity ac) {
		this.activity = ac;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		TraningDetailActivity.setTotalLength(activity, 0); // initialize total size to zero before starting each group download
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			for (int i = 0; i < TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().size(); ++i) {
				if (!TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().get(i).getVideoUrl().isEmpty()) {
					URL urlVideo = new URL(TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().get(i).getVideoUrl());
					URLConnection conVideo = urlVideo.openConnection();
					int lengthOfFile;
					try {
						// Only the length is read and the connection is closed right after; a -1
						// for an unknown length is added to the total unchanged.
						lengthOfFile = conVideo.getContentLength();
					} finally {
						if (conVideo instanceof HttpURLConnection) {
							((HttpURLConnection) conVideo).disconnect();
						}
					}
					Logger.log("tester0901", "lengthOfFile" + lengthOfFile);
					// Example: lengths of 1000 and 2500 give totals of 1000 and then 3500, and
					// each total is written before the next URL is read.
					TraningDetailActivity.setTotalLength(activity, TraningDetailActivity.getTotalLength(activity) + lengthOfFile);
					//把本次视频总大小写入SharedPreferences
					PreferenceUtils.put(activity.getApplicationContext(), "fileTotalLength", TraningDetailActivity.getTotalLength(activity));
				}
			}
			
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	
	@Override
	protected void onPostExecute(Boolean fetched) {
		// Downloads start whatever fetched holds, even after a failed length pass.
		for (int i = 0; i < TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().size(); ++i) {
			if (!TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().get(i).getVideoUrl().isEmpty()) {
				// Each download is keyed by the train ID and the class's own ID; it goes to the class
				// folder that hasLocalVideos reads and reports as flag 46 (ClassVideoCallback).
				ZalriroApi.downloadClassVideo(TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().get(i).getVideoUrl(),
						TraningDetailActivity.getTrainId(activity),
						TraningDetailActivity.getDetailBeans(activity).getErrDesc().getClasses().get(i).getClassID());
			}
		}
		super.onPostExecute(fetched);
	}
}
