/*
 * Item click on the topic list: unless a pull-to-refresh is running, it opens the topic detail
 * screen for the tapped topic and passes the topic's ID as the "postID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.TopicActivity;
import com.zalriro.flypowersmart.activity.TopicDetailActivity;
import com.zalriro.flypowersmart.beans.TopicBean.TopicData;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.lidroid.xutils.util.LogUtils;

public class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final TopicActivity activity;

	public TopicItemClickListener(TopicActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		LogUtils.i("Item触发");
		// The static refreshing flag blocks navigation while the list is in the middle of a
		// refresh, so taps during that time do nothing.
		if (!RefreshListView.isRefreshing) {
			TopicData topicData = (TopicData) this.activity.getListView(activity).getItemAtPosition(i);
			Intent intent = new Intent();
			intent.setClass(activity, TopicDetailActivity.class);
			intent.putExtra("postID", topicData.ID);
			activity.startActivity(intent);
		}
	}
}
