/*
 * Shows score-history records in a list, each row giving a type, a description with creation time,
 * and a signed, colored score. Rows are built once and their text views cached in a
 * ScoreHistoryViewHolder on the view tag. appendRecords grows the list and notifies the view to
 * redraw.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.ScoreHistoryBean;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.ScoreHistoryBean.ScoreHistoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分历史纪录列表适配器
 **/
public class ScoreHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<ScoreHistoryBean.ScoreHistoryData> records = new ArrayList<>();
	private ScoreHistoryViewHolder holder = null;

	public ScoreHistoryAdapter(Context context, List<ScoreHistoryBean.ScoreHistoryData> records) {
		super();
		this.records.clear();
		this.context = context;
		// The passed list itself becomes the backing list, so appendRecords adds into the caller's
		// list.
		this.records = records;
	}

	public void appendRecords(List<ScoreHistoryBean.ScoreHistoryData> records) {
		this.records.addAll(records);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_score_history, null);
			holder = new ScoreHistoryViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.tt_task_list_item_tv_name);
			holder.time = (TextView) convertView.findViewById(R.id.tt_task_list_item_tv_time);
			holder.score = (TextView) convertView.findViewById(R.id.tt_task_list_item_tv_score);
			convertView.setTag(holder);
		} else {
			holder = (ScoreHistoryViewHolder) convertView.getTag();
		}
		holder.type.setText(records.get(position).getType());
		// Description and creation time share one text view, separated by a space.
		holder.time.setText(records.get(position).getDescribe() + " " + records.get(position).getCreateTime());

		// Example: plus "1" with score "20" shows "+20" in the score_plus color; any other plus
		// value shows "-20" in accent_orange.
		String score = "-";

		// getPlus must not return null, since contentEquals is called on it.
		if (records.get(position).getPlus().contentEquals("1")) {
			holder.score.setTextColor(context.getResources().getColor(R.color.score_plus));
			score = "+";
		} else {
			holder.score.setTextColor(context.getResources().getColor(R.color.accent_orange));
		}
		score += records.get(position).getScore();
		holder.score.setText(score);
		return convertView;
	}

}
