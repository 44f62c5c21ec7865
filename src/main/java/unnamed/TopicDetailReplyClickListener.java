/*
 * Item click on a response in the newer topic detail screen: starts a reply to that response's
 * author. It stores the author name as the reply prefix and fills the comment input with a colored
 * "@name:" label. It also stores the response id as the parent id, toggles the soft keyboard and
 * moves the cursor to the end of the input.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.zalriro.flypowersmart.activity.TopicDetailActivity_New;

public class TopicDetailReplyClickListener implements AdapterView.OnItemClickListener {
	final TopicDetailActivity_New activity;

	public TopicDetailReplyClickListener(TopicDetailActivity_New activity2) {
		this.activity = activity2;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Positions at or past the size of the response list are ignored.
		if (activity.getResponseList(activity).size() > i) {
			activity.replyPrefix = TopicDetailActivity_New.getResponseList(activity).get(i).UserName;
			StringBuilder sb = new StringBuilder();
			sb.append("<font color='#f16509'>@");
			sb.append(TopicDetailActivity_New.getResponseList(activity).get(i).UserName);
			sb.append(":</font>");
			String via = sb.toString();
			activity.getCommentInput(activity).setText(Html.fromHtml(via));
			activity.setParentId(activity,
					TopicDetailActivity_New.getResponseList(activity).get(i).ID);
			activity.getCommentInput(activity).setFocusable(true);
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.moveCursorToEnd(activity.getCommentInput(activity));

		}
	}
}
